package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A mini-game's end (MiniGameBase.requestReward) sends its mode and the level reached as Mode and WaveNo. */
public class SavedPeopleEndTest {

	private LocalHttpServer server;
	private String savedGameUrl;

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\"}");
		GameConfig.backupServerUrl = server.url();
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
	}

	@Test
	public void theEndRequestCarriesItsArguments() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		BattleStageManager.requestSavedPeopleEndCombatAndReward(1, 2, new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				done.countDown();
			}
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("/savedPeopleEndCombatAndReward.do", server.lastPath);
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		assertTrue(sent, sent.contains("\"Mode\":1") && sent.contains("\"WaveNo\":2"));
	}
}
