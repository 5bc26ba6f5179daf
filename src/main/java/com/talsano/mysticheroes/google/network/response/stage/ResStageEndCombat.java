/*
 * Applies a normal stage combat result. It works out the player exp gain for the result screen by
 * comparing the level and exp the client held before this reply with the reply's values. Next it
 * adds items, builds the stage reward with mission rewards and per-character exp, and stores the
 * overall stage status. Last, it updates basic data, item counts, characters and character exp,
 * then refreshes the user display.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.LevelCurve;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.stage.CharExpDto;
import com.talsano.mysticheroes.google.network.dto.stage.MissionRewardDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.StageBasicStatusDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.List;

public class ResStageEndCombat extends DtoResponse{
	
	UserBasicDataDto UserBasicData;
	List<CharExpDto> CharExpList;
	List<ItemDto> AddedItemList;
	List<CharDto> AddedCharList;
	List<ItemCountDataDto> ModifiedItemCountList;
	MissionRewardDataDto MissionRewardData;
	StageBasicStatusDataDto StageBasicStatusData;
	
	@Override
	public void setData() {
		
		// Both prior values are read before InventoryManager.setUserBasicData is called below, so
		// they still hold the pre-reply state.
		int prcLevel = (int) UserResources.getUserData(0);
		int resLevel = this.UserBasicData.Level;
		
		BattleResultScreen.pendingFlag = false;
		BattleResultScreen.mainExp = 0;
		int prcExp = (int) UserResources.getUserData(4);
		int resExp = this.UserBasicData.CurrentExp;
		// With no level-up the gain is just the difference: prcExp 40 and resExp 70 give 30.
		BattleResultScreen.mainExp = resExp - prcExp;
		
		// On a level-up, mainExp is the exp left to finish the old level, the full cost of any level
		// passed through, plus the exp held in the new one. For example, a cost of 100, prcExp 80
		// and resExp 30 give 20 + 30 = 50.
		if(prcLevel<resLevel){
			// pendingFlag becomes true only when the reply's level is higher. It was cleared
			// above, so an earlier combat's level-up is not carried over.
			BattleResultScreen.pendingFlag = true;
			int requiredFirstExpForLevelUp = LevelCurve.getLevelupCost(prcLevel);
			BattleResultScreen.mainExp = (requiredFirstExpForLevelUp-prcExp)+(resExp);
			// Only the levels strictly between the old and new level are added: a rise from 5 to 8
			// adds the costs of levels 6 and 7, and a one-level rise adds none.
			for(int lv = prcLevel+1; lv<resLevel; lv++){
				BattleResultScreen.mainExp += LevelCurve.getLevelupCost(lv);
			}
		}
		InventoryManager.addItems(this.AddedItemList);
		
		
		
		MBattleReward.init();
		// This overload also takes MissionRewardData, which the endless-trip and conquest-ticket
		// replies do not pass.
		MBattleReward.setStageReward(AddedItemList, this.ModifiedItemCountList, this.UserBasicData, this.MissionRewardData);
		MBattleReward.setUnitExp(CharExpList);
		
		// The stage status is stored before the inventory updates below and before the user
		// display refresh.
		BattleStageManager.setTotalStageStatus(StageBasicStatusData);
		
		
		InventoryManager.setUserBasicData(this.UserBasicData);
		
		InventoryManager.updateItemCount(this.ModifiedItemCountList);
		InventoryManager.addChars(this.AddedCharList);
		
		
		UserData.updateCharactersExp(CharExpList);
		
		MainGame.getInstance().refreshUserData();
		
	}
	
	public ResStageEndCombat(){
		
		
	}

}
