/*
 * Builds one guide bound to clear_stage with event value 1, registers GuideTutorialManager on a
 * fresh EventManager, and points requests at a LocalHttpServer that answers guideUpdate.do with
 * guide 1 at status 2. Tests queue and dispatch events, then check the guide's local status and
 * the posted guideUpdate body. One drives BattleScreen's end-of-combat callback on an instance
 * built without a constructor, one checks the lobby's guide count, one has the server refuse a
 * guide start, and one checks that a non-matching stage changes nothing.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aw.event.GameEvent;
import com.aw.mTutorial.GuideTutorial;
import com.aw.mTutorial.GuideTutorialManager;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleEndCombatAndReward;
import com.talsano.mysticheroes.google.scene.BattleScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import sun.misc.Unsafe;

/**
 * A story stage's win queues clear_stage with the stage number (BattleScreen.endCombatCallback); the guide for that stage is cleared.
 * The priests' rescue queues acquire_priest_rescue_reward where its reward is received (the same callback); the lobby's
 * guide mark goes when no cleared guide waits for its reward.
 */
public class GuideClearStageTest {

	private LocalHttpServer server;
	private String savedGameUrl;
	/**
	 * The single guide every test starts from; its event and status are changed per test.
	 */
	private GuideTutorial guide;
	private EventManager events;

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
		// The default reply carries GuideCode 1 and GuideStatus 2, the same pair the first test
		// expects in the post.
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"ModifiedGuideData\":{\"GuideCode\":1,\"GuideStatus\":2}}");
		GameConfig.backupServerUrl = server.url();

		guide = new GuideTutorial();
		guide.GuideCode = 1;
		guide.gameEvent = GameEvent.clear_stage;
		guide.GuideEventValue = 1;
		// The guide starts in state_started, the state from which a matching clear_stage is
		// expected to clear it.
		guide.setGuideStatus(GuideTutorialManager.state_started);
		// guideTutorialList is static, so it is cleared before adding here and again in tearDown
		// to keep tests apart.
		GuideTutorialManager.guideTutorialList.clear();
		GuideTutorialManager.guideTutorialList.add(guide);
		events = new EventManager();
		// Queued events reach this listener when dispatchEvents runs, as clearStage and enterStage
		// do.
		events.addListener(new GuideTutorialManager());
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
		GuideTutorialManager.guideTutorialList.clear();
	}

	/**
	 * The stage number goes with the event as its value and is matched against GuideEventValue: 1
	 * clears the guide, 2 leaves it started, as the tests check.
	 */
	private void clearStage(int stageNo) {
		events.queueEvent(GameEvent.clear_stage, Integer.valueOf(stageNo));
		events.dispatchEvents();
	}

	@Test
	public void clearingTheGuidesStageClearsTheGuideOnTheServer() throws Exception {
		clearStage(1);
		assertEquals(GuideTutorialManager.state_cleared, guide.getGuideStatus());
		// Polls up to about 5 seconds (500 × 10 ms) for the post, which is sent on another thread.
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		assertEquals("/guideUpdate.do", server.lastPath);
		// The URL-encoded body is decoded before looking for GuideCode 1 and GuideStatus 2.
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		assertTrue(sent, sent.contains("\"GuideCode\":1") && sent.contains("\"GuideStatus\":2"));
		// the reply is answered before the server stops
		Thread.sleep(200);
	}

	@Test
	public void aPriestRescuesRewardClearsItsGuide() throws Exception {
		guide.gameEvent = GameEvent.acquire_priest_rescue_reward;
		// The object is built only for what its constructor sets up; it is not kept.
		new MainGame(new DesktopPlatform()); // the reward's setData refreshes the user bar
		TempleMineFarmScreen.selectedTab = TempleMineFarmScreen.FIRST_INDEX; // the priests' rescue
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // the battle's end callback, without a battle
		theUnsafe.setAccessible(true);
		// allocateInstance runs no constructor, so the screen's fields stay at their defaults and
		// only the callback it returns is used.
		BattleScreen battle = (BattleScreen) ((Unsafe) theUnsafe.get(null)).allocateInstance(BattleScreen.class);
		ResponseCallback end = battle.endCombatCallback(null);
		try {
			// Only the returned callback is exercised, given a bare success reply.
			end.onComplete(new Gson().fromJson("{\"Status\":\"COM:0\"}", ResSavedPeopleEndCombatAndReward.class));
		} catch (NullPointerException resultScreen) { // the result screen, opened after the events, needs the game's files
		}
		// The guide's event was switched to acquire_priest_rescue_reward above, so a cleared
		// status shows the callback dispatched that event with the rescue tab selected.
		assertEquals(GuideTutorialManager.state_cleared, guide.getGuideStatus());
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		assertEquals("/guideUpdate.do", server.lastPath);
		Thread.sleep(200);
	}

	@Test
	public void theLobbysGuideMarkStaysOnlyWhileAGuidesRewardWaits() {
		WorldMapCanvas.newGuideCount = 1; // a guide cleared (onEvent's update reply)
		guide.setGuideStatus(GuideTutorialManager.state_cleared);
		// setTutorial sets the lobby count from the guide statuses: with the guide cleared it
		// stays 1, once rewarded it drops to 0.
		GuideTutorialManager.mGuideTutorialManager.setTutorial();
		assertEquals(1, WorldMapCanvas.newGuideCount);
		guide.setGuideStatus(GuideTutorialManager.state_rewarded); // its reward taken (reqRecieveAchieveReward)
		GuideTutorialManager.mGuideTutorialManager.setTutorial();
		assertEquals(0, WorldMapCanvas.newGuideCount);
	}

	@Test
	public void aGuideStartTheServerRefusesLetsTheNextGuideStart() throws Exception {
		// Only guideUpdate.do is rerouted, to a GUIDE:1 refusal; both guides start not started and
		// differ only in code and stage value.
		server.route("/guideUpdate.do", "{\"Status\":\"GUIDE:1\",\"ResultMessage\":\"No such guide to update.\"}");
		guide.setGuideStatus(GuideTutorialManager.state_not_started);
		GuideTutorial next = new GuideTutorial();
		next.GuideCode = 2;
		next.gameEvent = GameEvent.clear_stage;
		next.GuideEventValue = 2;
		next.setGuideStatus(GuideTutorialManager.state_not_started);
		GuideTutorialManager.guideTutorialList.add(next);

		enterStage(1);
		// The local status is started at once, before the server's refusal arrives on the other
		// thread.
		assertEquals(GuideTutorialManager.state_started, guide.getGuideStatus());
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		Thread.sleep(200); // the refusal is handled (its dialog needs the game's files)
		// After the refusal, entering stage 2 must start the second guide, so a refused start does
		// not hold back the next one.
		enterStage(2);
		assertEquals(GuideTutorialManager.state_started, next.getGuideStatus());
	}

	private void enterStage(int stageNo) {
		events.queueEvent(GameEvent.enter_stage, Integer.valueOf(stageNo));
		events.dispatchEvents();
	}

	@Test
	public void anotherStageLeavesTheGuideStarted() throws Exception {
		// Stage 2 does not match GuideEventValue 1; after 200 ms the guide is still started and
		// the server saw no path.
		clearStage(2);
		Thread.sleep(200);
		assertEquals(GuideTutorialManager.state_started, guide.getGuideStatus());
		assertNull(server.lastPath);
	}
}
