package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;

import com.aw.goods.GoodsType;
import com.aw.reward.BattlePointType;
import com.aw.reward.MBattleReward;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.staticTable.USER_LEVELUP_COST;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEndCombat;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEndCombat;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEndCombatWithConquestTicket;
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

	@Test
	public void aLevelUpOverTwoLevelsShowsAllTheExpGained() {
		if (MainGame.getInstance() == null)
			new MainGame(new DesktopPlatform()); // the reply refreshes the user bar
		USER_LEVELUP_COST costs = StaticTables.userLevelupCost;
		StaticTables.userLevelupCost = new Gson().fromJson("{\"rows\":[{\"Level\":1,\"NeedExp\":100},{\"Level\":2,\"NeedExp\":200}]}",
				USER_LEVELUP_COST.class);
		String body = "{\"UserBasicData\":{\"Level\":3,\"CurrentExp\":30},\"CharExpList\":[],"
				+ "\"StageBasicStatusData\":{\"LastStageNo\":1},\"StageBasicStatusDto\":{\"LastStageNo\":1}}";
		try {
			UserResources.setUserData(0, 1); // level 1 with 80 of its 100 exp, then 250 exp won: level 3 with 30
			UserResources.setUserData(4, 80);
			new Gson().fromJson(body, ResStageEndCombat.class).setData(); // a story stage's end
			assertEquals(20 + 200 + 30, BattleResultScreen.mainExp);

			UserResources.setUserData(0, 1);
			UserResources.setUserData(4, 80);
			new Gson().fromJson(body, ResStageEndCombatWithConquestTicket.class).setData(); // the same exp from a sweep
			assertEquals(20 + 200 + 30, BattleResultScreen.mainExp);
		} finally {
			StaticTables.userLevelupCost = costs;
		}
	}
}
