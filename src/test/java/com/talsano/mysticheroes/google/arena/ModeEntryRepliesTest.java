/*
 * Checks what each mode's lobby, entry or end reply leaves in its screen's static fields. Each
 * test parses a JSON body with Gson into a response class and calls setData, or
 * DailyDungeonScreen.applyLobbyData for the daily lobby, then reads the statics. Nothing resets
 * these statics between tests, so each test sets up what it reads. The arena and trip tests parse
 * a second time with IsActivation set to 0, to show the flag follows the latest reply. The last
 * test checks RewardTierTable's choice of tier from a rank and a ratio.
 */
package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.aw.reward.BattlePointType;
import com.aw.reward.MBattleReward;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaLobby;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonEndCombat;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonLobby;
import com.talsano.mysticheroes.google.network.response.stage.ResEndlessTripEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerEndCombat;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerEnter;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossEndCombat;

import org.junit.Test;

/** What each mode's lobby or entry reply leaves for its screen, which the screens now read before they are built. */
public class ModeEntryRepliesTest {

	@Test
	public void arenaLobbyFillsTheMainCountsAndEntersOnlyAnActiveArena() {
		// Mode 0 is the active entry, and the expected counts 4, 5 and 50 match its values. Mode 1
		// is inactive and has no entrances.
		String body = "{\"ArenaLobbyDataList\":[{\"ArenaMode\":0,\"EntranceCount\":4,\"MaxEntranceCount\":5,"
				+ "\"ConsumedCrystalForCharge\":50,\"IsActivation\":1},{\"ArenaMode\":1,\"EntranceCount\":0,"
				+ "\"MaxEntranceCount\":5,\"ConsumedCrystalForCharge\":50,\"IsActivation\":0}]}";
		new Gson().fromJson(body, ResArenaLobby.class).setData();
		assertTrue(ArenaScreen.hasEntered);
		assertEquals(4, ArenaScreen.entranceCountMain);
		assertEquals(5, ArenaScreen.maxEntranceMain);
		assertEquals(50, ArenaScreen.chargeCost);

		// String.replace changes every match, so in this copy no mode is active and hasEntered
		// turns false.
		new Gson().fromJson(body.replace("\"IsActivation\":1", "\"IsActivation\":0"), ResArenaLobby.class).setData();
		assertFalse(ArenaScreen.hasEntered);
	}

	@Test
	public void dailyLobbyGivesTheTriesThePriceAndTheOpenPanels() {
		String body = "{\"DailyDungeonLobbyData\":{\"DailyMode\":3,\"EntranceCount\":2,\"MaxEntranceCount\":3,"
				+ "\"ConsumedCrystalForCharge\":50}}";
		// The daily lobby is applied through a static method that takes the parsed response, not
		// through setData.
		DailyDungeonScreen.applyLobbyData(new Gson().fromJson(body, ResDailyDungeonLobby.class));
		assertEquals(2, DailyDungeonScreen.entranceCount);
		assertEquals(3, DailyDungeonScreen.maxEntranceCount);
		assertEquals(3, DailyDungeonScreen.dailyMode);
		assertEquals(50, DailyDungeonScreen.chargeCost);
	}

	@Test
	public void endlessTripEntryKeepsTheRankingAndJoinsOnlyWhenActive() {
		// RankingData's RankNo 2 and EndlessTripPoint 640 become myRank and myScore, and the two
		// RankingList rows fill rankingData.
		String body = "{\"EntranceCount\":5,\"EndlessTripData\":{\"IsActivation\":1},"
				+ "\"RankingData\":{\"RankNo\":2,\"RankRatio\":40.0,\"EndlessTripPoint\":640},"
				+ "\"RankingList\":[{\"RankNo\":1,\"NickName\":\"a\",\"EndlessTripPoint\":900},"
				+ "{\"RankNo\":2,\"NickName\":\"b\",\"EndlessTripPoint\":640}]}";
		new Gson().fromJson(body, ResEndlessTripEnter.class).setData();
		assertEquals(5, EndlessTripStage.ticketCount);
		assertEquals(2, EndlessTripStage.myRank);
		assertEquals(640, EndlessTripStage.myScore);
		assertEquals(2, EndlessTripStage.rankingData.size());
		assertTrue(EndlessTripStage.isJoined);

		// An inactive reply clears isJoined, yet rankingData still holds two rows afterwards.
		new Gson().fromJson(body.replace("\"IsActivation\":1", "\"IsActivation\":0"), ResEndlessTripEnter.class).setData();
		assertFalse(EndlessTripStage.isJoined);
		assertEquals(2, EndlessTripStage.rankingData.size());
	}

	@Test
	public void towerEntryGivesTrapsTicketsAndTheClearedFloor() {
		// The expected trapCounts follow list order: the first spell's count of 2 goes to index 0,
		// the second's 0 to index 1.
		String body = "{\"InfiniteTowerSpellList\":[{\"SpellNo\":1,\"SpellCount\":2},{\"SpellNo\":2,\"SpellCount\":0}],"
				+ "\"InfiniteTowerData\":{\"WeekIndex\":1,\"IsActivation\":1},"
				+ "\"EntranceData\":{\"EntranceCount\":4,\"ChargedCount\":0,\"ConsumedCrystalForCharge\":50},"
				+ "\"InfiniteTowerStatusData\":{\"LastFloorNo\":7}}";
		new Gson().fromJson(body, ResInfiniteTowerEnter.class).setData();
		assertEquals(2, EndlessTowerScreen.trapCounts[0]);
		assertEquals(0, EndlessTowerScreen.trapCounts[1]);
		assertEquals(4, EndlessTowerScreen.ticketCount);
		assertEquals(7, EndlessTowerScreen.clearedFloor);
		assertTrue(EndlessTowerScreen.loggedIn);
	}

	@Test
	public void modeEndsKeepTheClearedFloorAndNoEarlierCombatsExp() {
		if (MainGame.getInstance() == null)
			new MainGame(new DesktopPlatform()); // the reply refreshes the user bar
		BattleResultScreen.mainExp = 22; // a story stage's result before the tower
		String body = "{\"UserBasicData\":{\"Level\":1,\"CurrentExp\":22,\"Gold\":100,\"Crystal\":110},"
				+ "\"EntranceData\":{\"EntranceCount\":4},\"InfiniteTowerStatusData\":{\"LastFloorNo\":1}}";
		new Gson().fromJson(body, ResInfiniteTowerEndCombat.class).setData();
		assertEquals(1, EndlessTowerScreen.clearedFloor);
		// The reply's CurrentExp of 22 is not carried into mainExp; the earlier value is cleared
		// to 0.
		assertEquals(0, BattleResultScreen.mainExp);
		BattleResultScreen.mainExp = 22; // a daily dungeon's reply carries no exp either
		// A daily end that carries only GoodsData also clears the earlier exp.
		new Gson().fromJson("{\"GoodsData\":{\"Gold\":350}}", ResDailyDungeonEndCombat.class).setData();
		assertEquals(0, BattleResultScreen.mainExp);
	}

	@Test
	public void worldBossEndListsTheBattlesDamageAsItsPoint() {
		GameConfig2.energy = 456; // the damage BattleScreen sends as DamageValue
		// The body is empty, so the point count of 456 can only come from GameConfig2.energy, not
		// from the reply.
		new Gson().fromJson("{}", ResWorldBossEndCombat.class).setData();
		assertEquals(1, MBattleReward.battleRewardSet.size());
		assertEquals(BattlePointType.world_boss_point, MBattleReward.battleRewardSet.get(0).type);
		assertEquals(456, MBattleReward.battleRewardSet.get(0).count);
	}

	@Test
	public void arenaMedalTierFollowsRankThenRatio() {
		// Worked cases: with ratio 50, rank 1 gives tier 0, rank 5 gives 1, and rank 50 gives 3.
		// At rank 51 the ratio decides: 0.5 gives 4 and 5 gives 6. Rank -1 with ratio 0 gives 8.
		assertEquals(0, RewardTierTable.tierForRatio(1, 50f));
		assertEquals(1, RewardTierTable.tierForRatio(5, 50f));
		assertEquals(3, RewardTierTable.tierForRatio(50, 50f));
		assertEquals(4, RewardTierTable.tierForRatio(51, 0.5f));
		assertEquals(6, RewardTierTable.tierForRatio(51, 5f));
		assertEquals(8, RewardTierTable.tierForRatio(-1, 0f));
	}
}
