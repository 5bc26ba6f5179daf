/*
 * Applies an infinite-tower combat result. It records the last cleared floor, adds the new items,
 * builds the tower reward from the items, changed counts and basic data, then pushes the basic
 * data, counts and new characters into the inventory before a user-display refresh.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.InfiniteTowerStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

/**
 * Applies an infinite-tower combat result. There is no exp or level-up calculation here, so the
 * result screen's exp is cleared (it kept an earlier combat's value).
 */
public class ResInfiniteTowerEndCombat extends DtoResponse{
	
	public EntranceDataDto EntranceData;
	public InfiniteTowerStatusDataDto InfiniteTowerStatusData;
	
	UserBasicDataDto UserBasicData;
	List<CharDto> AddedCharList;
	List<ItemDto> AddedItemList;
	List<ItemCountDataDto> ModifiedItemCountList;
	
	public ResInfiniteTowerEndCombat(){
		
		
	}
	
	@Override
	public void setData() {
		
		System.out.println("==========================");
		System.out.println("InfiniteTowerStatusData.LastFloorNo="+this.InfiniteTowerStatusData.LastFloorNo);
		// The floor is overwritten with the server's LastFloorNo instead of being advanced
		// locally, so the server decides the floor shown.
		EndlessTowerScreen.clearedFloor = this.InfiniteTowerStatusData.LastFloorNo;
		BattleResultScreen.mainExp = 0;
		
		// The same AddedItemList goes into the inventory here and into the reward on the next
		// lines.
		InventoryManager.addItems(this.AddedItemList);
		MBattleReward.init();
		MBattleReward.setInfiniteTowerReward(this.AddedItemList, this.ModifiedItemCountList, this.UserBasicData);
		
		
		// This reply carries no per-character exp list, so unlike the stage-end replies no
		// character exp update follows.
		InventoryManager.setUserBasicData(this.UserBasicData);
		InventoryManager.updateItemCount(this.ModifiedItemCountList);
		InventoryManager.addChars(this.AddedCharList);
		
		MainGame.getInstance().refreshUserData();
		
	}

}
