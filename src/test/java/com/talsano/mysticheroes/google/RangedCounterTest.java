package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;

import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.ai.UnitMovement;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.util.ObjectList2;

import sun.misc.Unsafe;

public class RangedCounterTest {

	/** A battle under way, without its constructor (that loads the game's screens and art): no miss roll, no skill gauge. */
	static GameConfig2 battleUnderWay() throws Exception {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // a unit reads the game's renderer when made
		}
		Field f = Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		GameConfig2 gm = (GameConfig2) ((Unsafe) f.get(null)).allocateInstance(GameConfig2.class);
		gm.unitAnimator = new AIManager(gm);
		GameConfig2.heroes = new BattleUnit[2];
		GameConfig2.battlePhase3 = 5; // the battle is on
		GameConfig2.disabled = true; // no miss roll
		ChtData.CHT_DATA_ALL = new int[1][10];
		ChtData.CHT_DATA_ALL[0][9] = -1; // no skill gauge
		return gm;
	}

	static void endBattle() {
		GameConfig2.heroes = null;
		GameConfig2.battlePhase3 = 0;
		GameConfig2.disabled = false;
		ChtData.CHT_DATA_ALL = null;
	}

	@Test
	public void aRangedTroopHitInMeleeTurnsOnItsAttackerAndItsCombatAiRetargets() throws Exception {
		GameConfig2 gm = battleUnderWay();
		BattleUnit fighter = new BattleUnit("fighter", gm); // side 1's melee unit
		BattleUnit archer = new BattleUnit("archer", gm); // a deck troop that shoots, walking in without a target
		fighter.team = 1;
		fighter.attackType = 1;
		fighter.lifeState = 10;
		archer.attackType = 2;
		archer.lifeState = 10;
		archer.hp = archer.maxHp = 1000;
		archer.x = 100000; // off the camera: no hit numbers drawn
		archer.enemies = new ObjectList2<BattleUnit>(1);
		archer.enemies.add(fighter);
		try {
			gm.attackTarget(fighter, archer, 10, 0, 0, 0, 0, 0, 0, 0);
			assertSame(fighter, archer.target);
			// the combat AI (15) it was switched to re-picks the nearest enemy every 11th tick
			for (int tick = 0; tick < 11; tick++) {
				UnitMovement.getInstance().refreshTarget(archer);
			}
			assertSame(fighter, archer.target);
		} finally {
			endBattle();
		}
	}

	@Test
	public void aMeleeTroopHitByAnAttackerCloserThanItsTargetTurnsOnTheAttacker() throws Exception {
		GameConfig2 gm = battleUnderWay();
		BattleUnit wave = new BattleUnit("wave", gm); // side 1's melee unit, come up behind the troop
		BattleUnit base = new BattleUnit("base", gm); // the troop's target when the wave came
		BattleUnit troop = new BattleUnit("troop", gm); // a deck troop that fights in melee
		wave.team = base.team = 1;
		wave.attackType = troop.attackType = 1;
		wave.lifeState = base.lifeState = troop.lifeState = 10;
		base.unitType = 10; // the distance decides
		troop.hp = troop.maxHp = 1000;
		troop.x = 100000; // off the camera: no hit numbers drawn
		wave.x = troop.x - 150;
		base.x = troop.x + 2000;
		troop.target = base;
		try {
			gm.attackTarget(wave, troop, 10, 0, 0, 0, 0, 0, 0, 0);
			assertSame(wave, troop.target);
		} finally {
			endBattle();
		}
	}
}
