package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class GameConfig2Test {

	@Test
	public void eachSideMeasuresRangeToTheEnemyFrontlineInclusive() {
		GameConfig2.frontlineX[0] = 300;
		GameConfig2.frontlineX[1] = 1000;
		// Group 0 measures to side 1's frontline, group 1 to side 0's.
		assertTrue(GameConfig2.isWithinRange(700, 0, 300));
		assertFalse(GameConfig2.isWithinRange(699, 0, 300));
		assertTrue(GameConfig2.isWithinRange(600, 1, 300));
		assertFalse(GameConfig2.isWithinRange(601, 1, 300));
	}

	/** A stage with battle time -99 has no limit: its clock starts at -99000 ms and the battle goes on. */
	@Test
	public void aBattleWithoutATimeLimitKeepsRunningPastItsFirstTick() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		BattleStage stage = BattleStageManager.resultStage;
		BattleStageManager.resultStage = new BattleStage();
		BattleStageManager.resultStage.battleTime = -99;
		Method initTimer = GameConfig2.class.getDeclaredMethod("initTimer");
		Method updateTimer = GameConfig2.class.getDeclaredMethod("updateTimer");
		initTimer.setAccessible(true);
		updateTimer.setAccessible(true);
		try {
			initTimer.invoke(battle);
			battle.startBattleTimer();
			updateTimer.invoke(battle);
			assertEquals(1, GameConfig2.autoBattleFlag);
			assertFalse(battle.timeWarning);
		} finally {
			BattleStageManager.resultStage = stage;
			GameConfig2.autoBattleFlag = 0;
		}
	}
}
