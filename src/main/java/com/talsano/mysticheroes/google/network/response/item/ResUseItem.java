/*
 * Applies an item used on a character. It works out how many levels the character gained, stores
 * the new character data, updates item counts and deletions, then refreshes the user data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.ModifiedCharBasicDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResUseItem extends DtoResponse	
{
	ModifiedCharBasicDto ModifiedCharBasicData;
	List<ItemIndexDataDto> DeletedItemList;
	List<ItemCountDataDto> ModifiedItemCountList;	// 수정된 아이템 수량 리스트
	public int plusLevel;

	public ResUseItem()
	{
		// plusLevel stays 0 until setData runs.
		plusLevel = 0;
	}
	

	@Override
	public void setData()
	{
		// The previous troop is read before updateCharacter runs, so the level compared is the one
		// held before this response is applied.
		TroopInfo preTroop = UserData.getTroopData(this.ModifiedCharBasicData.getCharSN());
		// The levels gained are the new level minus the old one: a CharLevel of 12 against an old
		// iLevel_ of 10 gives plusLevel 2, and 0 means no level was gained.
		plusLevel = this.ModifiedCharBasicData.CharLevel - preTroop.iLevel_;
		
		UserData.updateCharacter(this.ModifiedCharBasicData);
		InventoryManager.updateItemCount(this.ModifiedItemCountList);
		InventoryManager.deleteItems(this.DeletedItemList);
		MainGame.getInstance().refreshUserData();
	}

}
