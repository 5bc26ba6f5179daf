package com.talsano.mysticheroes.google.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aw.dataManager.MCrypto;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.map.MapScroller;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Stage 1-1 as the battle reads it can be won: the hero hits, and the base dies as the enemy base, on the field; later and harder stages can be lost. */
public class StoryStageOneTest {

	@Test
	public void theHeroHitsAndStageOnesBaseIsTheEnemyBaseOnTheField() throws Exception {
		new MainGame(new DesktopPlatform()); // MCrypto decodes through the platform's Base64
		String file = new String(Files.readAllBytes(Paths.get("assets/Resource/rStage/quest/normal/stage1.json")), "UTF-8");
		int[] base = new Json().fromJson(BattleStage.class, MCrypto.decrypt(file)).prePosition[0][1];
		// GameConfig2.spawnPrePositionUnits: 176 (or 261/268) with a bonus >= 0 becomes enemyBase, whose removal wins
		assertEquals(176, base[0]);
		assertTrue(base[6] > -1);
		// y = groundY (0) + column 3: a fighter lines up with it only inside the field's rows
		assertTrue(base[3] >= MapScroller.chtBaseY && base[3] <= MapScroller.chtBaseY + MapScroller.chtHeight);
		String rows = new String(Files.readAllBytes(Paths.get("assets/Resource/chtData/ChtData.json")), "UTF-8");
		// the lead hero (row 3) lands hits: BattleUnit.performAttack resolves attack types 1 (melee) and 2 (ranged)
		assertEquals(1, Integer.parseInt(rows.substring(rows.indexOf("\n[3,") + 1).split(",")[2]) % 100);
	}

	@Test
	public void stageTwoLoadsWithItsScheduleAndNoBossDistancePortraits() throws Exception {
		new MainGame(new DesktopPlatform());
		String file = new String(Files.readAllBytes(Paths.get("assets/Resource/rStage/quest/normal/stage2.json")), "UTF-8");
		BattleStage stage = new Json().fromJson(BattleStage.class, MCrypto.decrypt(file));
		assertTrue(Files.exists(Paths.get("assets/Resource/enScheduler/enScheduler_" + stage.enScheduler + ".json")));
		// GameConfig2.spawnEnemyPortraits spawns the portrait units 155..160 for every story stage but 1 unless this is -1
		assertEquals(-1, stage.stageInfo[8]);
	}

	@Test
	public void everyTabsStoryStagesLoadAndLaterOrHarderOnesSetMoreOrStrongerGuardsBeforeTheBase() throws Exception {
		new MainGame(new DesktopPlatform());
		com.badlogic.gdx.Files saved = Gdx.files;
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { com.badlogic.gdx.Files.class },
				(proxy, method, args) -> new FileHandle(new File("assets/Resource", (String) args[0]))); // the shipped files
		try {
			BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
			int[][] guards = new int[4][81]; // the levels of side 1's fighters before the base, by tab and stage
			for (int tab = 0; tab < 4; tab++) { // BattleMapScreen's Normal, Hard, Hell and nightmare maps
				BattleStageManager.selectedDifficulty = tab;
				for (int city = 0; city < BattleStageManager.totalChapterNum; city++)
					for (int k = 1; k <= 10; k++) {
						BattleStageManager.getInstance().initStage(20 * city + k, "quest"); // a missing file throws
						int[][] units = BattleStageManager.resultStage.prePosition[0];
						int rank = 10 * city + k;
						for (int j = 2; j < units.length; j++) // row 1 is the base (176)
							guards[tab][rank] += units[j][1];
						assertTrue(tab + "/" + rank, guards[tab][rank] >= guards[tab][rank - 1]);
						if (tab > 0)
							assertTrue(tab + "/" + rank, guards[tab][rank] > guards[tab - 1][rank]);
					}
			}
			assertEquals(0, guards[0][1]); // 1-1 is the leader's alone
			assertTrue(guards[0][10] > guards[0][1]);
		} finally {
			Gdx.files = saved;
			BattleStageManager.selectedDifficulty = 0;
		}
	}
}
