package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;

import com.aw.goods.GoodsType;
import com.aw.reward.BattlePointType;
import com.aw.reward.MBattleReward;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEndCombat;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Auto restart: BattleStageManager.setAutoRestartNum(n) starts a series, and each battle result of it
 * counts into the totals the AutoRestartDialog shows, its gold share once (MBattleReward adds it).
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

	@Test
	public void aResultCountsItsRunOnceWithTheGoldShareTheRewardAdded() {
		UserBasicDataDto after = new UserBasicDataDto(); // the end answer: 110 gold more than held
		after.Gold = UserResources.getGold() + 110;
		MBattleReward.setStageReward(null, null, after, null);
		assertEquals(110, MBattleReward.battleRewardSet.get(0).count);

		BattleResultScreen.countAutoRestart(true);
		assertEquals(1, BattleStageManager.autoRestartTotalWin);
		assertEquals(110, BattleStageManager.autoRestartTotalGoldReward);
		BattleResultScreen.countAutoRestart(false);
		assertEquals(1, BattleStageManager.autoRestartTotalDefeat);
		assertEquals(2, BattleStageManager.autoRestartNum); // the next runs use the restarts (startNextRun)
	}

	@Test
	public void honorPointsGainedAreListedAsHonorPoints() {
		UserBasicDataDto after = new UserBasicDataDto(); // a sweep's answer: 15 honor points more than held
		after.Gold = UserResources.getGold();
		after.Crystal = UserResources.getCrystal();
		after.Food = UserResources.getFood();
		after.HonorPoint = UserResources.getHonorPoint() + 15;
		MBattleReward.setStageReward(null, null, after);
		assertEquals(1, MBattleReward.battleRewardSet.size());
		assertEquals(GoodsType.HonorPoint.getIndex(), MBattleReward.battleRewardSet.get(0).type);
		assertEquals(15, MBattleReward.battleRewardSet.get(0).count);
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
