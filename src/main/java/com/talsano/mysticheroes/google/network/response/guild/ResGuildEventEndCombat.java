/*
 * Applies the end of a guild event battle: it resets the battle reward, records the reward from
 * the user's basic data, stores that data in the inventory and then refreshes the user data.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.aw.item.InventoryManager;
import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildEventEndCombat extends DtoResponse
{
	public UserBasicDataDto UserBasicData;

	@Override
	public void setData()
	{
		// init runs before setStageReward, so the reward is recorded on freshly initialized reward
		// state.
		MBattleReward.init();
		MBattleReward.setStageReward(UserBasicData);
		InventoryManager.setUserBasicData(UserBasicData);
		MainGame.getInstance().refreshUserData();
	}
}
