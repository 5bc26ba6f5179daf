package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Test;

import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.data.battleData.BattleStage;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.ObjectList2;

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

	/** A boss's heal spell (unit event 10) with only full-HP allies in range picks one of them at random. */
	@Test
	public void theHealEventWithOnlyFullHpAlliesInRangeHealsOneOfThem() throws Exception {
		GameConfig2 battle = ArrowVolleyTest.constructedBattle();
		BattleUnit ally = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		ally.hp = ally.maxHp = 500;
		ally.x = 1000;
		battle.unitGroups = new HashMap<>();
		battle.unitGroups.put(0, new ObjectList2<BattleUnit>(1));
		battle.unitGroups.get(0).add(ally);
		assertTrue(battle.healLowestAlly(0, 1100, 480, 33));
	}

	/** An item's area strike hits with the caster's attack plus its skill power in percent: 300 at 50% takes 450 off. */
	@Test
	public void anAreaStrikeHitsWithTheCastersAttack() throws Exception {
		GameConfig2 battle = RangedCounterTest.battleUnderWay();
		GameConfig2.soundManager = SoundManager.getInstance();
		BattleUnit caster = new BattleUnit("caster", battle); // character 0
		BattleUnit enemy = new BattleUnit("enemy", battle);
		caster.team = 1; // side 1 gains no energy
		caster.attackPower = 300;
		enemy.hp = enemy.maxHp = 1000;
		caster.x = enemy.x = 100000; // off the camera: no hit numbers drawn
		caster.targetUnits = new ObjectList2<BattleUnit>(1);
		caster.targetUnits.add(enemy);
		try {
			battle.damageTargetsInRange(caster, 3, 700, null, 0, 101, 50);
			assertEquals(550, enemy.hp);
		} finally {
			RangedCounterTest.endBattle();
		}
	}

	/** A player without a tank (SN -1) pauses and resumes a battle: nothing is looked up for the tank. */
	@Test
	public void pausingAndResumingABattleWithoutATankLeavesItAlone() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		long seed = GameConfig2.battleSeed;
		boolean tutorial = GameConfig2.isTutorial;
		GameConfig2.battleSeed = -1L;
		GameConfig2.isTutorial = false;
		try {
			battle.pauseAutoPlay();
			battle.resumeAutoPlay();
		} finally {
			GameConfig2.battleSeed = seed;
			GameConfig2.isTutorial = tutorial;
		}
	}
}
