package com.talsano.mysticheroes.google.network.response;

import com.aw.reward.MBattleReward;
import com.google.gson.annotations.SerializedName;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;

/**
 * Reply to a mine history insert, carrying only the execute result.
 */
public class ResInsertMineHistoryData extends DtoResponse {
	@SerializedName("executeResult")
	public int executeResult;

	/** The stronghold raid's end (BattleScreen) shows the result screen: no reward, so no earlier battle's either. */
	@Override
	public void setData() {
		MBattleReward.init();
		BattleResultScreen.mainExp = 0; // this reply gives no player exp: show none, not an earlier combat's
	}
}
