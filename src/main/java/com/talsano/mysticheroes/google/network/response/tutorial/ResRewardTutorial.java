/*
 * Tutorial-reward reply whose setData adds the new characters and items and updates item counts.
 * It then applies either the basic user data or the goods, and finally refreshes the main game's
 * user data.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.aw.item.InventoryManager;
import com.aw.mTutorial.ForceTutorialManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;
import java.util.List;

public class ResRewardTutorial extends DtoResponse {
	
	/**
	 * The three lists start as empty ArrayLists, while the two objects after them start as null.
	 */
	public List<CharDto> AddedCharList = new ArrayList<CharDto>() ;
	public List<ItemDto> AddedItemList = new ArrayList<ItemDto>();
	public List<ItemCountDataDto> ModifiedItemCountList = new ArrayList<ItemCountDataDto>();
	public UserBasicDataDto UserBasicData;
	public GoodsDataDto GoodsData;

	@Override
	public void setData() {
		InventoryManager.addChars(AddedCharList);
		InventoryManager.addItems(AddedItemList);
		InventoryManager.updateItemCount(ModifiedItemCountList);
		// ForceTutorialManager.isNewFuntion chooses the source: the whole UserBasicData when it is
		// set, otherwise only GoodsData; the other object is not used.
		if(ForceTutorialManager.isNewFuntion) InventoryManager.setUserBasicData(UserBasicData);
		else InventoryManager.updateGoods(GoodsData);
		MainGame.getInstance().refreshUserData();
	}

}
