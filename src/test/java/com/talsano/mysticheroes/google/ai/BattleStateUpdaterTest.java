package com.talsano.mysticheroes.google.ai;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.effect2.EntityList;
import com.talsano.mysticheroes.google.effects.BattleUnit;

import org.junit.Test;

public class BattleStateUpdaterTest {

	private static BattleUnit unit(int x, int y) {
		BattleUnit unit = new BattleUnit("unit", null);
		SkeletonData data = new SkeletonData(); // the two motions a step plays
		data.getAnimations().add(new Animation("walk", new Array<>(), 1f));
		data.getAnimations().add(new Animation("standing", new Array<>(), 1f));
		unit.skeleton = new Skeleton(data);
		unit.animState = new AnimationState(new AnimationStateData(data));
		unit.x = unit.targetX = x;
		unit.y = unit.targetY = y;
		unit.lifeState = 10;
		return unit;
	}

	@Test
	public void aFighterOutOfReachClosesInOnItsTargetInBothAxes() {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // a unit reads the game's renderer when made
		}
		new AIManager(null); // the behaviours' state machine and its UnitMovement
		UnitMovement movement = UnitMovement.getInstance();
		EntityList layer = new EntityList();
		layer.init(4);
		movement.layers = new EntityList[] { layer };
		BattleUnit fighter = unit(2500, 400); // its walk target stays its own spot, as the hero's does;
		// off the camera (scrollX 0), so its steps raise no walk effect
		BattleUnit enemy = unit(2600, 440);
		layer.add(fighter);
		layer.add(enemy);
		fighter.speedX = 40; // 4 px a tick
		fighter.speedY = 20; // 2 px a tick
		fighter.attackRange = 60;
		fighter.attackReach = 118;
		fighter.sightRange = 300;
		enemy.halfWidth = 20;
		fighter.target = enemy;
		fighter.combatPhase = 1;
		fighter.queuedSkill = 1; // a queued skill skips the attack try, so the tick only approaches
		BattleStateUpdater fight = new BattleStateUpdater();
		for (int tick = 0; tick < 10; tick++) {
			fight.updateUnit(fighter);
		}
		assertEquals(2520, fighter.x); // attackRange short of the enemy's near edge (2580)
		assertEquals(420, fighter.y); // still stepping toward the enemy's y, not back to its own 400
		assertEquals(1, fighter.combatPhase);
	}
}
