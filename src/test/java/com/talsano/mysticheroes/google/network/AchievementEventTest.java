/*
 * Feeds GameEvent lists into an AchieveManager whose daily list holds one mission that counts
 * enter_troopsmanager up to 2, and watches a LocalHttpServer for the updateAchievement.do post. It
 * checks the increment per event, the state change at the maximum, that one mission hit twice in a
 * batch is sent once with the summed value, and that an event no mission counts sends nothing. The
 * last test checks that the lobby's new-achievement count follows whether a completed mission's
 * reward still waits.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aw.event.GameEvent;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.AchieveManager;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.data.AchieveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A game event moves the missions that count it and is sent to the server as updateAchievement. */
public class AchievementEventTest {

	private LocalHttpServer server;
	private String savedGameUrl;
	private AchieveManager manager;
	private AchieveData daily;

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
		// Every path gets the same success reply, with an empty ModifiedAchievementList.
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"ModifiedAchievementList\":[]}");
		GameConfig.backupServerUrl = server.url();

		manager = new AchieveManager();
		daily = new AchieveData();
		daily.AchievementCode = 1;
		daily.AchievementType = 0;
		daily.AchievementLevel = 1;
		// A maximum of 2 means two counted events complete the mission: state stays 0 after the
		// first and becomes 1 after the second.
		daily.AchievementMaxValue = 2;
		daily.AchievementValue = 0;
		daily.AchievementEvent = "enter_troopsmanager";
		daily.makeData();
		List<AchieveData> list = new ArrayList<AchieveData>();
		list.add(daily);
		// dailyList is private, so the one-mission list is set by reflection.
		Field field = AchieveManager.class.getDeclaredField("dailyList");
		field.setAccessible(true);
		field.set(manager, list);
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
	}

	private void post(GameEvent event) {
		// With null amounts each event adds one, as the first test asserts.
		manager.onEvent(new ArrayList<GameEvent>(Arrays.asList(event)), null);
	}

	@Test
	public void eachCountedEventAddsOneAndSendsOnlyTheChange() throws Exception {
		post(GameEvent.enter_troopsmanager);
		assertEquals(1, daily.AchievementValue);
		assertEquals(0, daily.state);
		// The post goes out on another thread, so the test polls up to 500 times at 10 ms, about 5
		// seconds, for the server to record a body.
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		assertEquals("/updateAchievement.do", server.lastPath);
		// The body arrives URL-encoded, so it is decoded before searching for the JSON pairs.
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		assertTrue(sent, sent.contains("\"AchievementCode\":1") && sent.contains("\"AchievementValue\":1"));

		server.lastBody = null;
		post(GameEvent.enter_troopsmanager);
		assertEquals(2, daily.AchievementValue);
		assertEquals(1, daily.state);
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		// The second post is awaited and then 200 ms more, so the exchange finishes before
		// tearDown stops the server.
		Thread.sleep(200);
	}

	@Test
	public void theSameEventTwiceInOneBatchSendsItsMissionOnceWithBothAmounts() throws Exception {
		List<Object> amounts = new ArrayList<Object>();
		// Each amount list lines up with its event: 1 and 2 give 0 + 1 + 2 = 3.
		amounts.add(new ArrayList<Integer>(Arrays.asList(1)));
		amounts.add(new ArrayList<Integer>(Arrays.asList(2)));
		manager.onEvent(new ArrayList<GameEvent>(Arrays.asList(GameEvent.enter_troopsmanager, GameEvent.enter_troopsmanager)), amounts);
		assertEquals(3, daily.AchievementValue);
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		// Splitting on the code's pair yields one piece more than there are matches, so length - 1
		// counts occurrences and must be 1.
		assertEquals(sent, 1, sent.split("\"AchievementCode\":1").length - 1);
		assertTrue(sent, sent.contains("\"AchievementValue\":3"));
		Thread.sleep(200);
	}

	@Test
	public void theLobbysMarkStaysOnlyWhileAMissionsRewardWaits() throws Exception {
		// The other three lists are replaced with empty ones, leaving the daily mission as the
		// only one in the manager.
		for (String name : new String[] {"weeklyList", "achievementList", "eventList"}) {
			Field field = AchieveManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(manager, new ArrayList<AchieveData>());
		}
		WorldMapCanvas.newAchievementCount = 1; // a mission completed (onEvent)
		daily.state = 1;
		listsChanged();
		assertEquals(1, WorldMapCanvas.newAchievementCount);
		daily.state = 2; // its reward taken (rewardAchieve's reply)
		listsChanged();
		assertEquals(0, WorldMapCanvas.newAchievementCount);
	}

	/**
	 * The count is asserted after the exception, so it must already be set when the window code
	 * fails; only NullPointerException is swallowed.
	 */
	private void listsChanged() {
		try {
			manager.notifyChanged();
		} catch (NullPointerException window) { // the rows then go to the open window, which needs the game's files
		}
	}

	@Test
	public void anEventNoMissionCountsSendsNothing() throws Exception {
		post(GameEvent.enter_inventory);
		// There is no request to wait for, so a fixed 200 ms pause gives one a chance to appear
		// before lastPath is checked to be null.
		Thread.sleep(200);
		assertEquals(0, daily.AchievementValue);
		assertNull(server.lastPath);
	}
}
