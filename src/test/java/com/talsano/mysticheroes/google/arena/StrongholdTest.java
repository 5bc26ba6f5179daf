package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aw.reward.MBattleReward;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.MineBattleData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.request.MineHistoryRequest;
import com.talsano.mysticheroes.google.network.response.ResInsertMineHistoryData;
import com.talsano.mysticheroes.google.network.response.ResMineBattleMatchingData;
import com.talsano.mysticheroes.google.network.response.ResMineTroopData;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.ui3.BuildTimer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import sun.misc.Unsafe;

/** The stronghold (MineCanvas): its defence arrangement and the record and plunder of a raid on a rival. */
public class StrongholdTest {

	@Test
	public void theDefenceArrangementOffersItsTenSlotsBeforeAnythingIsSaved() {
		BattleArrangement arrangement = BattleArrangement.getInstance();
		arrangement.setArrangement(new ArrayList<DeckChar>());
		BattleArrangement.savedMineDefenceArrangement = null;
		arrangement.selectTroopList(BattleArrangement.TYPE_MINE_DEFENCE); // MineCanvas.showDefenceSetupUI
		assertEquals(10, arrangement.currentTroops.size());
		for (int i = 0; i < 10; i++)
			assertEquals(-1, arrangement.currentTroops.get(i).characterCode);
	}

	@Test
	public void theSavedDefenceTroopsBecomeTheDefenceDeckOnTheNextEntry() {
		HashMap<Long, TroopInfo> troops = UserData.mTroopDataList_;
		try {
			defenceTroopDataArrives(new long[][] {{5, 3}, {2, 151}}, 2); // MineCanvas.loadTroopData
			long[] deck = new long[20]; // what selectTroopList(TYPE_MINE_DEFENCE) fills the defence setup's 10 slots from
			Arrays.fill(deck, -1L);
			deck[0] = 5;
			deck[1] = 3;
			deck[4] = 2;
			deck[5] = 151;
			assertArrayEquals(deck, BattleArrangement.savedMineDefenceArrangement);
		} finally {
			UserData.mTroopDataList_ = troops;
			BattleArrangement.savedMineDefenceArrangement = null;
		}
	}

	@Test
	public void eachResourceTypeProducesByTheDefenceTroopInItsSlot() {
		HashMap<Long, TroopInfo> troops = UserData.mTroopDataList_;
		try {
			defenceTroopDataArrives(new long[][] {{2, 3}, {1, 151}}, 1);
			BuildTimer.getInstance().reset(); // MineCanvas.loadTroopData
			assertEquals(180, BuildTimer.getInstance().getProgress(4)); // food by slot 0: row 0, 10 h = 36000 s / 200
			assertEquals(1080, BuildTimer.getInstance().getProgress(5)); // gold by slot 1
			assertEquals(0, BuildTimer.getInstance().getProgress(6)); // slot 2 is empty
			assertEquals(180, BuildTimer.getInstance().getProgressAt(3600, 4)); // what 생산 완료 pays for one hour
		} finally {
			UserData.mTroopDataList_ = troops;
			BattleArrangement.savedMineDefenceArrangement = null;
		}
	}

	@Test
	public void aRaidOnAMatchedRivalIsRecordedWithThatRivalsDefence() {
		new Gson().fromJson("{\"mineBattleMatchingDataList\":[{\"userID\":\"rival-9004\",\"UIndex\":9004,\"accumulateMining\":500,"
				+ "\"mineTroopDetailDataList\":[{\"troopIndex\":0,\"troopID\":151,\"troopLevel\":5,\"troopEvolution\":1}],"
				+ "\"mineTowerDetailDataList\":[],\"mineMinionDetailDataList\":[]}]}", ResMineBattleMatchingData.class).setData();
		MineUserTroopDetailDataDto rival = UserData.MINE_BATTLE_ENEMY_LIST.get(0);
		MineHistoryRequest history = new MineHistoryRequest(); // a won raid, as BattleScreen.onBattleEnd sends it
		history.setBattleInfo(1, "me", rival.userID, 7, rival.accumulateMining);
		history.setDefenseData(rival.mineTroopDetailDataList, rival.mineMinionDetailDataList, rival.mineTowerDetailDataList);
		JsonObject sent = JsonParser.parseString(history.makeJsonString()).getAsJsonObject();
		assertEquals(1, sent.get("battleResult").getAsInt());
		assertEquals("rival-9004", sent.get("defenserID").getAsString());
		assertEquals(500, sent.get("plunderAmount").getAsInt());
		assertEquals(151, sent.getAsJsonArray("mineDefenseTroopDataList").get(0).getAsJsonObject().get("troopID").getAsInt());
		assertTrue(sent.getAsJsonArray("mineDefenseTowerDataList").size() == 0);
	}

	@Test
	public void aWonRaidsPlunderIsTheRaidersGold() throws Exception {
		new MainGame(new DesktopPlatform()); // the user data bar's refresh
		Application app = Gdx.app;
		String url = GameConfig.backupServerUrl;
		try {
			Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
					(proxy, method, args) -> null); // the history's answer (and its result screen) is not run here
			GameConfig.backupServerUrl = "http://127.0.0.1:9/";
			NetworkQueue.reset();
			new Gson().fromJson("{\"mineBattleMatchingDataList\":[{\"userID\":\"rival-9004\",\"accumulateMining\":500,\"mineTroopDetailDataList\":[],"
					+ "\"mineTowerDetailDataList\":[],\"mineMinionDetailDataList\":[]}]}", ResMineBattleMatchingData.class).setData();
			MineBattleData.mineData = UserData.MINE_BATTLE_ENEMY_LIST.get(0); // MineCanvas's battle start
			BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;
			MBattleReward.battleResultWin = true;
			UserResources.setUserData(1, 10000);
			Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // the battle's end without loading a battle
			theUnsafe.setAccessible(true);
			((BattleScreen) ((Unsafe) theUnsafe.get(null)).allocateInstance(BattleScreen.class)).onBattleEnd();
			assertEquals(10500, UserResources.getGold()); // what the user data bar shows
			Thread.sleep(300); // the refused send is over before Gdx.app comes back
		} finally {
			Gdx.app = app;
			GameConfig.backupServerUrl = url;
			NetworkQueue.reset();
			MBattleReward.battleResultWin = false;
		}
	}

	@Test
	public void aRaidsResultShowsNoRewardOfTheBattleBefore() {
		MBattleReward.init();
		MBattleReward.setStageReward(); // an earlier world boss's point entry
		new Gson().fromJson("{\"executeResult\":1}", ResInsertMineHistoryData.class).setData(); // BattleScreen's raid end
		assertTrue(MBattleReward.battleRewardSet.isEmpty()); // what BattleResultScreen lists
	}

	@Test
	public void aRaidPlaysItsOwnStageWithItsBaseInReachNotTheRescuesWaves() {
		new MainGame(new DesktopPlatform()); // MCrypto decodes through the platform's Base64
		com.badlogic.gdx.Files files = Gdx.files;
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.Files.class},
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0]))); // the shipped files
		try {
			BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_MINE_BATTLE;
			MineBattleScreen.mineType = 0; // the priests' rescue's side, which the raid leaves as it finds it
			MineBattleData.mineData = new MineUserTroopDetailDataDto(); // MineCanvas's battle start
			BattleStageManager.getInstance().initStage(2, "mineBattle"); // as GameConfig2.initBattle passes side 0
			// its base not behind where battle type 10's waves enter, as a rescue's is (ModeBattlesTest): a troop that wins its fight takes it
			assertTrue(BattleStageManager.resultStage.prePosition[0][1][2] >= 1280 * 2 / 3 - 200 - 110);
		} finally {
			Gdx.files = files;
			MineBattleData.mineData = null;
		}
	}

	/** The troops held ([serial, id]) and the mine's troop data naming 3 at slot 0 and 151 at the given slot, as setData takes it. */
	private static void defenceTroopDataArrives(long[][] held, int slotOf151) {
		UserData.mTroopDataList_ = new HashMap<Long, TroopInfo>();
		for (long[] t : held) {
			TroopInfo info = new TroopInfo();
			info.iIndex_ = t[0];
			info.iID_ = (int) t[1];
			UserData.mTroopDataList_.put(t[0], info);
		}
		new Gson().fromJson("{\"mineTroopDataList\":[{\"troopID\":3,\"arrangeIndex\":0},{\"troopID\":151,\"arrangeIndex\":" + slotOf151 + "}],"
				+ "\"mineMinionDataList\":[],\"mineTowerDataList\":[]}", ResMineTroopData.class).setData();
	}
}
