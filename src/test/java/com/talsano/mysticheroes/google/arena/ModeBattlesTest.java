package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aw.battle.EnemyScheduler;
import com.aw.dataManager.MCrypto;
import com.aw.event.GameEvent;
import com.badlogic.gdx.utils.Json;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.data.battleData.BattleText;
import com.talsano.mysticheroes.google.data.battleData.EnemyScheduleData;
import com.talsano.mysticheroes.google.data.staticTable.GUIDE_REWARD;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.response.event.ResSavedPeopleInfo;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.util.ObjectList2;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import sun.misc.Unsafe;

/** The friend battle's deck, the rescue's entry and troops, and the stage file each mode's battle loads. */
public class ModeBattlesTest {

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get("assets/Resource/" + path)), "UTF-8");
	}

	@Test
	public void aFriendsArenaDeckBecomesTheEnemySideOfTheFriendBattle() {
		String body = "{\"FriendDetailData\":{\"NickName\":\"Borin\",\"Level\":9},\"DeckCharList\":["
				+ "{\"CC\":153,\"CL\":9,\"CGL\":3,\"CEL\":0,\"PCSN\":90201,\"PI\":0,\"DT\":0},"
				+ "{\"CC\":201,\"CL\":7,\"CGL\":2,\"CEL\":1,\"PCSN\":90202,\"PI\":0,\"DT\":1}]}";
		ResFriendDetailInfo info = new Gson().fromJson(body, ResFriendDetailInfo.class);
		List<DeckChar> arena = new ArrayList<DeckChar>(); // FriendDetailScreen keeps DeckType 1 in ArenaScreen.deckChars
		for (DeckChar c : info.DeckCharList)
			if (c.DeckType == 1)
				arena.add(c);
		ArrayList<CharacterData> enemy = BattleArrangement.getInstance().buildFromDeck(arena, 10);
		assertEquals(1, enemy.size());
		assertEquals(201, enemy.get(0).characterCode);
		assertEquals(7, enemy.get(0).starCount);
		assertTrue(enemy.get(0).favorite);
	}

	@Test
	public void fiveRescuedPriestsOpenTheRescueFromItsGuideRowWithTwoFixedTroops() throws Exception {
		new Gson().fromJson("{\"SavedPeopleData\":{\"SavedMinerCount\":2,\"SavedFarmerCount\":0,\"SavedPriestCount\":5}}",
				ResSavedPeopleInfo.class).setData();
		assertEquals(5, TempleMineFarmScreen.orangeCount); // type 0 (priests) starts its battle with all five slots filled
		assertEquals(2, TempleMineFarmScreen.joinedCount);

		GUIDE_REWARD guide = new Gson().fromJson(read("data/UT_V2_STATIC_GUIDE_REWARD_INFO.json"), GUIDE_REWARD.class);
		assertEquals(GameEvent.acquire_priest_rescue_reward, GameEvent.getGameEvent(guide.get(5).GuideEvent));

		BattleArrangement arrangement = BattleArrangement.getInstance();
		arrangement.setArrangement(new ArrayList<DeckChar>());
		assertFalse(arrangement.hasTroopInSlot(BattleArrangement.TYPE_GUEST_HEROES)); // MineBattleScreen opens the arrangement first
		assertEquals(23, arrangement.guestHeroTroops.get(4).characterCode);
		assertEquals(30, arrangement.guestHeroTroops.get(5).characterCode);
		String rows = read("chtData/ChtData.json");
		for (int code : new int[] {23, 30}) { // their skeleton: file column 3 of their ChtData row (SpineAsset: D<n/50>/S<n>)
			String row = rows.substring(rows.indexOf("\n[" + code + ",") + 1);
			int spine = Integer.parseInt(row.split(",")[3]);
			assertTrue(code + " -> " + spine, Files.exists(Paths.get("assets/Resource/D" + spine / 50 + "/S" + spine + "/S" + spine + ".skel")));
		}
	}

	@Test
	public void everyModesStageFileDecryptsToAStageWithoutBossDistancePortraits() throws Exception {
		new MainGame(new DesktopPlatform()); // MCrypto decodes through the platform's Base64
		String[] files = {"arena/stage1", "endlessTrip/stage1", "endlessTower/stage1", "guildRaid/stage1", "mineBattle/stage1", "mineBattle/stage2",
				"daily/stage600", "daily/stage650", "worldboss/stage400"};
		for (String f : files) {
			BattleStage stage = new Json().fromJson(BattleStage.class, MCrypto.decrypt(read("rStage/" + f + ".json")));
			assertEquals(f, -1, stage.stageInfo[8]); // GameConfig2.spawnEnemyPortraits skips only -1
			assertTrue(f, stage.mobInfo.length > 0); // the VS screens read row 0 as the enemy
			if (f.startsWith("guildRaid")) // the raid's progress (RaidProgress.buildString) starts with group 113
				assertEquals(113, stage.prePosition[0][0][2]);
			// stage 1-1's working form: the hero starts near the enemies, the base (group 112: a list of its own) in the field
			assertEquals(f, 2450, stage.heroPosition);
			if (f.startsWith("endlessTrip")) { // no base: the trip's waves come from ahead of the hero, and a base's fall ends the battle
				assertEquals(f, 1, stage.prePosition[0].length);
				continue;
			}
			int baseY = stage.prePosition[0][1][3];
			assertTrue(f, baseY >= MapScroller.chtBaseY && baseY <= MapScroller.chtBaseY + MapScroller.chtHeight);
			assertEquals(f, f.startsWith("guildRaid") ? 113 : 112, stage.prePosition[0][0][2]);
			if (f.startsWith("arena")) // the arena's own schedule (EnScheduleData 38: ARENA_BATTLE events 501..505)
				assertEquals(38, stage.enScheduler);
			if (f.startsWith("mineBattle")) // the rescue's waves: the trip's three-wave schedule, whose check rows count them
				assertEquals(12, stage.enScheduler);
			if (f.startsWith("mineBattle")) // its base (mapWidth - x) behind where battle type 10's waves enter (mapWidth + 200 + <110 - 1280 * 2/3)
				assertTrue(f, stage.prePosition[0][1][2] < 1280 * 2 / 3 - 200 - 110);
		}
	}

	@Test
	public void theTripCountsAWaveAsClearedWhenItsScheduleSeesTheWaveDown() throws Exception {
		new MainGame(new DesktopPlatform());
		BattleStage stage = new Json().fromJson(BattleStage.class, MCrypto.decrypt(read("rStage/endlessTrip/stage1.json")));
		int[][] rows = new Json().fromJson(EnemyScheduleData.class,
				MCrypto.decrypt(read("enScheduler/enScheduler_" + stage.enScheduler + ".json"))).scheduleData;
		int check = 0;
		while (rows[check][1] != EnemyScheduler.CHECK_ENEMY_NUM)
			check++;
		EnemyScheduler.scheduleData = new int[][] {rows[check], rows[check + 1], rows[rows.length - 1]}; // a wave's check, the next row, the last
		GameConfig2.activeTickCount = 0; // the wave label as initBattle2 starts it, " 1/3"
		GameConfig2.allyKillTotal = stage.totalWave;
		GameChtText.battleText = new Gson().fromJson(read("data/text/game_text_en.json"), BattleText.class); // the row's message

		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe"); // a battle's unit lists without loading a battle
		theUnsafe.setAccessible(true);
		GameConfig2 game = (GameConfig2) ((Unsafe) theUnsafe.get(null)).allocateInstance(GameConfig2.class);
		game.unitGroups = new HashMap<Integer, ObjectList2<BattleUnit>>();
		ObjectList2<BattleUnit> wave = new ObjectList2<BattleUnit>(4);
		wave.add(new BattleUnit("mob", null));
		game.unitGroups.put(rows[check][2], wave);
		EnemyScheduler scheduler = new EnemyScheduler(game);
		for (int i = 0; i < 20; i++)
			scheduler.scheduler(); // a row every 10 calls
		assertEquals(0, game.progressCounter); // the wave's mob still stands
		wave.removeAt(0);
		for (int i = 0; i < 10; i++)
			scheduler.scheduler();
		assertEquals(1, game.progressCounter); // what BattleScreen's trip end sends as ClearedWaveNo
		for (int i = 0; i < 10; i++)
			scheduler.scheduler();
		assertEquals(" 2/3", game.subtitleText); // the next wave's row moves the label the trip and the rescue show
	}
}
