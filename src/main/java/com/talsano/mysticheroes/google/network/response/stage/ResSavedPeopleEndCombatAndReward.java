/*
 * Applies a combat result that brings items, count changes, characters and goods points. It clears
 * the result screen's pending flag and exp, adds the items, and builds the stage reward from
 * items, counts and goods points. It then pushes the basic data, counts, new characters and goods
 * points into the inventory and refreshes the user display.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.CharExpDto;
import com.talsano.mysticheroes.google.network.dto.stage.MissionRewardDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.StageBasicStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResSavedPeopleEndCombatAndReward extends DtoResponse{
	
	UserBasicDataDto UserBasicData;
	List<CharExpDto> CharExpList;
	List<ItemDto> AddedItemList;
	List<CharDto> AddedCharList;
	List<ItemCountDataDto> ModifiedItemCountList;
	StageBasicStatusDataDto StageBasicStatusData;
	MissionRewardDataDto MissionRewardData;
	GoodsPointDataDto GoodsPointData;
	
	@Override
	public void setData() {
		
		// No level or exp comparison is made in this reply, so both values are reset and the
		// result screen shows no level-up or exp carried over from an earlier combat.
		BattleResultScreen.pendingFlag = false;
		BattleResultScreen.mainExp = 0;
		InventoryManager.addItems(this.AddedItemList);
		
		MBattleReward.init();
		// This overload takes GoodsPointData where the stage-end replies pass UserBasicData.
		MBattleReward.setStageReward(this.AddedItemList, this.ModifiedItemCountList, this.GoodsPointData);
		
		InventoryManager.setUserBasicData(this.UserBasicData);
		InventoryManager.updateItemCount(this.ModifiedItemCountList);
		InventoryManager.addChars(this.AddedCharList);
		// Goods points reach the inventory last, after the reward has already been built from the
		// same object.
		InventoryManager.updateGoodsPoint(this.GoodsPointData);
		
		MainGame.getInstance().refreshUserData();
	}
	
	public ResSavedPeopleEndCombatAndReward(){
		
		
	}

}
