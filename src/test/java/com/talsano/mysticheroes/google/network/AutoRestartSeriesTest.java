package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

/**
 * Auto restart: a story start with 3 runs (BattleStageScreen.startBattle) is sent twice more by BattleResultScreen.startNextRun
 * (the battle's listener, when a result closes), each answered by the screen's own answer; a refused start ends the series.
 */
public class AutoRestartSeriesTest {

	private LocalHttpServer server;
	private final String savedGameUrl = GameConfig.backupServerUrl;
	private final IndicatorManager2 savedIndicator = IndicatorManager2.instance;

	@After
	public void tearDown() {
		server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
		BattleResultScreen.resetAutoRestart();
		IndicatorManager2.instance = savedIndicator;
		NetworkErrorHandler.forceTutorialRequests.clear();
	}

	@Test
	public void aSeriesOfThreeSendsItsStartThriceAndARefusedStartEndsIt() throws Exception {
		ImmediateApp.install();
		NetworkQueue.reset();
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\"}");
		GameConfig.backupServerUrl = server.url();
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // an indicator that shows nothing
		theUnsafe.setAccessible(true);
		IndicatorManager2.instance = (IndicatorManager2) ((Unsafe) theUnsafe.get(null)).allocateInstance(IndicatorManager2.class);
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
		final Semaphore answered = new Semaphore(0);
		ResponseCallback screen = new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				answered.release();
			}
		};

		BattleStageManager.setAutoRestartNum(3);
		BattleStageManager.requestStageStartCombat(0, 1, screen);
		int starts = 0;
		while (starts < 5 && answered.tryAcquire(10, TimeUnit.SECONDS)) {
			starts++;
			if (!BattleResultScreen.isAutoRestarting()) // the last run's result stays until OK
				break;
			BattleResultScreen.startNextRun(); // a result closed by itself: the battle's listener
		}
		assertEquals(3, starts);

		BattleStageManager.setAutoRestartNum(3);
		BattleStageManager.requestStageStartCombat(0, 1, screen);
		assertTrue(answered.tryAcquire(10, TimeUnit.SECONDS));
		server.route("/stageStartCombat.do", "{\"Status\":\"USER:5030\"}");
		NetworkErrorHandler.initForceTutorialRequests(); // as at login: a refused story start reaches its screen's answer
		BattleResultScreen.startNextRun();
		assertTrue(answered.tryAcquire(10, TimeUnit.SECONDS)); // the screen shows its refusal
		assertFalse(BattleResultScreen.isAutoRestarting());
	}
}
