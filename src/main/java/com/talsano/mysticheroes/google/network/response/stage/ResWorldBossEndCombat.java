package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResWorldBossEndCombat extends DtoResponse {
	@Override
	public void setData() {
		// Clears any earlier reward before recording this battle's stage reward.
		MBattleReward.init();
		BattleResultScreen.mainExp = 0; // this reply gives no player exp: show none, not an earlier combat's
		MBattleReward.setStageReward();
	}
}
