package com.talsano.mysticheroes.google.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aw.dataManager.MCrypto;
import com.badlogic.gdx.utils.Json;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.map.MapScroller;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Stage 1-1 as the battle reads it can be won: the hero hits, and the base dies as the enemy base, on the field. */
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
}
