/*
 * Runs an EnemyScheduler against a bare BattleScreen and GameConfig2 on a two-row schedule: the
 * shipped tip row from stage 439, then a filler row. It checks that the tip opens and that a touch
 * closes it.
 */
package com.talsano.mysticheroes.google.scene;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import com.aw.battle.EnemyScheduler;
import com.aw.dataManager.MCrypto;
import com.badlogic.gdx.utils.Json;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.GaugeLimitsTest;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.battleData.EnemyScheduleData;

/**
 * The tutorial battle's stage tip (stage 439's schedule: a tip row whose column 6 is not 999) shows on the
 * battle screen until a touch closes it.
 */
public class StageTipTest {

	@Test
	public void aTouchClosesTheTipAndTheScheduleGoesOn() throws Exception {
		new MainGame(new DesktopPlatform());
		int[][] rows = new Json().fromJson(EnemyScheduleData.class, MCrypto.decrypt(new String(
				Files.readAllBytes(Paths.get("assets/Resource/enScheduler/enScheduler_439.json")), "UTF-8"))).scheduleData;
		int tip = 0;
		// Finds the first row whose column 1 is TUTORIAL_TIP and whose column 6 is not 999. If no
		// row matches, the index runs past the array and the test fails.
		while (rows[tip][1] != EnemyScheduler.TUTORIAL_TIP || rows[tip][6] == 999)
			tip++;
		BattleScreen screen = (BattleScreen) GaugeLimitsTest.bare(BattleScreen.class);
		GameConfig2 battle = (GameConfig2) GaugeLimitsTest.bare(GameConfig2.class);
		battle.autoController = screen;
		EnemyScheduler scheduler = new EnemyScheduler(battle);
		EnemyScheduler.scheduleData = new int[][] { rows[tip], { 1, 0, 1, 0, -1, 0, 0 } };
		BattleScreen.tipBoxState = 0;
		// The scheduler gets one hundred ticks to open the tip. Afterwards tipBoxState must be 10,
		// and stageTip must hold the row's column 2 negated, so a 7 there gives -7.
		for (int i = 0; i < 100; i++)
			scheduler.scheduler();
		assertEquals(10, BattleScreen.tipBoxState);
		assertEquals(-rows[tip][2], screen.stageTip);

		screen.onTouchDown(640, 365);
		assertEquals(0, BattleScreen.tipBoxState);
	}
}
