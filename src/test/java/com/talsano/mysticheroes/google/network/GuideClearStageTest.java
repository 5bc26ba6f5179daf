package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aw.event.GameEvent;
import com.aw.mTutorial.GuideTutorial;
import com.aw.mTutorial.GuideTutorialManager;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.GameConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URLDecoder;

/** A story stage's win queues clear_stage with the stage number (BattleScreen.endCombatCallback); the guide for that stage is cleared. */
public class GuideClearStageTest {

	private LocalHttpServer server;
	private String savedGameUrl;
	private GuideTutorial guide;
	private EventManager events;

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"ModifiedGuideData\":{\"GuideCode\":1,\"GuideStatus\":2}}");
		GameConfig.backupServerUrl = server.url();

		guide = new GuideTutorial();
		guide.GuideCode = 1;
		guide.gameEvent = GameEvent.clear_stage;
		guide.GuideEventValue = 1;
		guide.setGuideStatus(GuideTutorialManager.state_started);
		GuideTutorialManager.guideTutorialList.clear();
		GuideTutorialManager.guideTutorialList.add(guide);
		events = new EventManager();
		events.addListener(new GuideTutorialManager());
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
		GuideTutorialManager.guideTutorialList.clear();
	}

	private void clearStage(int stageNo) {
		events.queueEvent(GameEvent.clear_stage, Integer.valueOf(stageNo));
		events.dispatchEvents();
	}

	@Test
	public void clearingTheGuidesStageClearsTheGuideOnTheServer() throws Exception {
		clearStage(1);
		assertEquals(GuideTutorialManager.state_cleared, guide.getGuideStatus());
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		assertEquals("/guideUpdate.do", server.lastPath);
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		assertTrue(sent, sent.contains("\"GuideCode\":1") && sent.contains("\"GuideStatus\":2"));
		// the reply is answered before the server stops
		Thread.sleep(200);
	}

	@Test
	public void anotherStageLeavesTheGuideStarted() throws Exception {
		clearStage(2);
		Thread.sleep(200);
		assertEquals(GuideTutorialManager.state_started, guide.getGuideStatus());
		assertNull(server.lastPath);
	}
}
