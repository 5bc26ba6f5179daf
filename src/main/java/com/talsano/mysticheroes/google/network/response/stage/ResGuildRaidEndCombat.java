/*
 * Applies a guild-raid combat result. It resets the battle reward, sets a stage reward built only
 * from the user's basic data, stores that data in the inventory, and then asks the main game to
 * refresh the user display.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildRaidEndCombat extends DtoResponse{
	
	
	public UserBasicDataDto UserBasicData;
	public GuildRaidDataDto GuildRaidData;
	
	
	
	@Override
	public void setData() {
		
		// init comes before setStageReward, the same order every end-of-combat reply in this
		// package follows.
		MBattleReward.init();
		BattleResultScreen.mainExp = 0; // this reply gives no player exp: show none, not an earlier combat's
		MBattleReward.setStageReward(this.UserBasicData);
		
		InventoryManager.setUserBasicData(this.UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
	 
	
	public ResGuildRaidEndCombat(){
		
		
	}

}
