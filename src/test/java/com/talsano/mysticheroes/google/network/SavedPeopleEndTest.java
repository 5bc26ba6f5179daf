package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.arena.TempleMineFarmScreen;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageList;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

/**
 * A mini-game's end (MiniGameBase.requestReward) sends its mode and the level reached as Mode and WaveNo; a rescue's end
 * (BattleScreen.onBattleEnd) sends its tab and the waves its battle's schedule counted; a story stage's end asks again for
 * the stage list of the tab it was fought on.
 */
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

	@Test
	public void aRescueEndSendsTheWavesItsBattleCounted() throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // a battle's end without loading a battle
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		BattleScreen screen = (BattleScreen) unsafe.allocateInstance(BattleScreen.class);
		screen.battle = (GameConfig2) unsafe.allocateInstance(GameConfig2.class);
		screen.battle.progressCounter = 2; // two waves seen down by the schedule's check rows
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;
		TempleMineFarmScreen.selectedTab = 1;
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
				(proxy, method, args) -> null); // the reply is not handed on: its result screen needs the game
		screen.onBattleEnd();
		for (int i = 0; i < 500 && server.lastBody == null; i++) Thread.sleep(10);
		assertEquals("/savedPeopleEndCombatAndReward.do", server.lastPath);
		String sent = URLDecoder.decode(server.lastBody, "UTF-8");
		assertTrue(sent, sent.contains("\"Mode\":1") && sent.contains("\"WaveNo\":2"));
		Thread.sleep(200); // the reply is answered before the server stops
	}

	@Test
	public void aHardStagesEndAsksForHardsStageList() throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		BattleScreen screen = (BattleScreen) ((Unsafe) theUnsafe.get(null)).allocateInstance(BattleScreen.class);
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
		GameConfig2.stageId = 1;
		BattleStageManager.selectedDifficulty = BattleStageManager.selectedStageNo = 1; // Hard 1-1
		new Gson().fromJson("{\"CompletedStageList\":[],\"StageStatus\":{}}", ResStageList.class).setData(); // the list the stage was picked from
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
				(proxy, method, args) -> null); // the end's reply is not handed on, so the list waits behind it
		screen.onBattleEnd();
		Field queue = NetworkQueue.class.getDeclaredField("requestQueue");
		queue.setAccessible(true);
		BaseRequest list = ((LinkedList<BaseRequest>) queue.get(null)).getLast();
		assertEquals("stageList.do", list.getRequestDo());
		assertTrue(list.makeJsonString(), list.makeJsonString().contains("\"Difficulty\":1"));
		Thread.sleep(200);
	}
}
