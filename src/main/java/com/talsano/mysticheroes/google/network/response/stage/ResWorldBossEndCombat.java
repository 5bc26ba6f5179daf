package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.reward.MBattleReward;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResWorldBossEndCombat extends DtoResponse {
	@Override
	public void setData() {
		// Clears any earlier reward before recording this battle's stage reward.
		MBattleReward.init();
		MBattleReward.setStageReward();
	}
}
