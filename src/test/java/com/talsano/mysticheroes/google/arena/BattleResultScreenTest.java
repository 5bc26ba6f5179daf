package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aw.goods.GoodsType;
import com.aw.reward.BattlePointType;
import com.aw.reward.MBattleReward;
import com.aw.reward.Reward;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEndCombat;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Auto restart: BattleStageManager.setAutoRestartNum(n) starts a series, every battle result
 * counts into the totals the AutoRestartDialog shows, and resetAutoRestart (the dialog's cancel,
 * the stage screens' back buttons) ends the series.
 */
public class BattleResultScreenTest {

	@Before
	public void startSeries() {
		BattleStageManager.setAutoRestartNum(3);
		MBattleReward.init();
	}

	@After
	public void clear() {
		BattleResultScreen.resetAutoRestart();
		MBattleReward.clear();
		BattleResultScreen.defeatMessages = null;
		BattleResultScreen.arenaMessages = null;
	}

	private static Reward goods(int type, int count) {
		Reward reward = new Reward();
		reward.rewardType = 2;
		reward.type = type;
		reward.count = count;
		return reward;
	}

	@Test
	public void eachResultOfASeriesIsCountedUntilItRunsOut() {
		assertTrue(BattleResultScreen.isAutoRestarting());
		MBattleReward.battleRewardSet.add(goods(GoodsType.Gold.getIndex(), 120));
		MBattleReward.battleRewardSet.add(goods(GoodsType.Crystal.getIndex(), 5));

		BattleResultScreen.countAutoRestart(true);
		assertEquals(1, BattleStageManager.autoRestartTotalWin);
		assertEquals(120, BattleStageManager.autoRestartTotalGoldReward);
		assertTrue(BattleResultScreen.isAutoRestarting());

		BattleResultScreen.countAutoRestart(false);
		assertEquals(1, BattleStageManager.autoRestartTotalDefeat);
		assertEquals(120, BattleStageManager.autoRestartTotalGoldReward);
		assertFalse(BattleResultScreen.isAutoRestarting());
	}

	@Test
	public void anArenaEndListsItsPointsAndNoEarlierCombatsExp() {
		BattleResultScreen.mainExp = 22; // a story stage's result before the arena
		new Gson().fromJson("{\"ArenaPointData\":{\"RewardArenaPoint\":30,\"ContinualVictoryArenaPoint\":5}}",
				ResArenaEndCombat.class).setData();
		assertEquals(0, BattleResultScreen.mainExp);
		assertEquals(2, MBattleReward.battleRewardSet.size()); // the points, then the winning streak's bonus
		assertEquals(30, MBattleReward.battleRewardSet.get(0).count);
		assertEquals(BattlePointType.arena_bonus_point, MBattleReward.battleRewardSet.get(1).type);
	}
}
