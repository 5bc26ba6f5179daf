/*
 * Loads the shipped static JSON tables from the assets folder with Gson and checks that their row
 * counts and index lookups give what the game's windows expect. Achievement rows go through
 * AchieveData.makeData, which turns each row's event text into a GameEvent. Garden pots and
 * attendance days are looked up by zero-based index, and level rewards by multiples of five. Each
 * test parses its own copy of the table, so the tests share no state.
 */
package com.talsano.mysticheroes.google.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aw.event.GameEvent;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.data.staticTable.ACHIEVEMENT_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.EVENT_ATTENDANCE_REWARD_INFO;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_FLOWER_POT_INFO;
import com.talsano.mysticheroes.google.data.staticTable.USER_LEVEL_REWARD_INFO;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The shipped progress tables answer the lookups that the achievement, reward and attendance windows make. */
public class ProgressTablesTest {

	/**
	 * Builds the file name from the table name, reads the whole file as UTF-8 and lets Gson fill
	 * the given class. The path is relative, so the tests must run from the directory that holds
	 * assets; a missing file ends the test with the I/O exception.
	 */
	private static <T> T table(String name, Class<T> type) throws Exception {
		return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("assets/Resource/data/UT_V2_STATIC_" + name + ".json")), "UTF-8"), type);
	}

	@Test
	public void everyAchievementRowNamesAGameEventThatItsMissionCounts() throws Exception {
		ACHIEVEMENT_REWARD_INFO info = table("ACHIEVEMENT_REWARD_INFO", ACHIEVEMENT_REWARD_INFO.class);
		// The shipped table must hold exactly twelve rows, so adding or removing a row means
		// changing this count.
		assertEquals(12, info.getRows().size());
		for (ACHIEVEMENT_REWARD_INFO.AchievementRewardInfo row : info.getRows()) {
			AchieveData data = new AchieveData();
			data.AchievementEvent = row.AchievementEvent;
			data.makeData();
			// The row's own event text is the failure message, so a row whose text maps to no
			// GameEvent names itself when it fails.
			assertNotNull(row.AchievementEvent, data.achieveContentsType);
		}
		AchieveData daily = new AchieveData();
		// The row that get(1, 1) returns must map to enter_troopsmanager; a changed event text in
		// that row breaks this check even if it still names some other valid event.
		daily.AchievementEvent = info.get(1, 1).AchievementEvent;
		daily.makeData();
		assertEquals(GameEvent.enter_troopsmanager, daily.achieveContentsType);
		AchieveData soulstone = new AchieveData(); // AchieveManager opens the random box for this event
		soulstone.AchievementEvent = info.get(4, 1).AchievementEvent;
		soulstone.makeData();
		assertEquals(GameEvent.acquire_soulstone, soulstone.achieveContentsType);
	}

	@Test
	public void everyGardenPotHasAPriceRowAtItsOwnIndex() throws Exception {
		// Pots 0 through 11 must each come back with a FlowePotIndex equal to the index asked for,
		// so a row's position and its stored index agree.
		GARDEN_FLOWER_POT_INFO pots = table("GARDEN_FLOWER_POT_INFO", GARDEN_FLOWER_POT_INFO.class);
		for (int pot = 0; pot < 12; pot++) // GardenPlot.updateLock reads the row of the next pot to open
			assertEquals(pot, pots.get(pot).FlowePotIndex);
	}

	@Test
	public void anEventTextThatNoGameEventHasLeavesTheMissionWithoutAnEvent() {
		AchieveData data = new AchieveData();
		// This text matches no GameEvent, and makeData leaves achieveContentsType null instead of
		// throwing.
		data.AchievementEvent = "STAGE_CLEAR";
		data.makeData();
		assertNull(data.achieveContentsType);
	}

	@Test
	public void theRewardWindowFindsALevelRewardForEveryFifthLevelAndAnEventRewardForEveryDay() throws Exception {
		USER_LEVEL_REWARD_INFO levels = table("USER_LEVEL_REWARD_INFO", USER_LEVEL_REWARD_INFO.class);
		// For u = 0 the window asks for level 5, and for u = 2 it asks for level 15; the returned
		// row's Level must equal the level asked for, for every u below getRewardSize().
		for (int u = 0; u < levels.getRewardSize(); u++)
			assertEquals((u + 1) * 5, levels.getUserLevelRewardInfo((u + 1) * 5).Level);
		EVENT_ATTENDANCE_REWARD_INFO event = table("EVENT_ATTENDANCE_REWARD_INFO", EVENT_ATTENDANCE_REWARD_INFO.class);
		// Every index from 0 up to getEventRewardCount() - 1 must return a row.
		for (int u = 0; u < event.getEventRewardCount(); u++)
			assertNotNull(event.getEventAttendanceRewardInfo(u));
	}

	@Test
	public void theAttendanceBoardHasARowForEachOfItsTwentyEightZeroBasedDays() throws Exception {
		ATTENDANCE_REWARD_INFO board = table("ATTENDANCE_REWARD_INFO", ATTENDANCE_REWARD_INFO.class);
		// Days 0 through 27 must each return the row whose AttendanceIndex equals the day.
		for (int day = 0; day < 28; day++)
			assertEquals(day, board.get(day).AttendanceIndex);
		// Asking for day 28 returns null rather than throwing, so the board ends after 28 rows.
		assertNull(board.get(28));
	}
}
