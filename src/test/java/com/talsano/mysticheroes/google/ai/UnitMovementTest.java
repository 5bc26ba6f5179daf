/*
 * Checks that moveToPosition moves a unit toward its targetX by its speed on each call and returns
 * true only on the call that puts it on the target.
 */
package com.talsano.mysticheroes.google.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.effects.BattleUnit;

import org.junit.Test;

public class UnitMovementTest {

	@Test
	public void aUnitWalksToTheTargetItWasGivenAndReportsArrival() {
		if (MainGame.getInstance() == null) {
			new MainGame(new DesktopPlatform()); // a unit reads the game's renderer when made
		}
		UnitMovement movement = new UnitMovement(null, null);
		BattleUnit unit = new BattleUnit("unit", null);
		SkeletonData data = new SkeletonData(); // a shape with the two motions a walk plays
		data.getAnimations().add(new Animation("walk", new Array<>(), 1f));
		data.getAnimations().add(new Animation("standing", new Array<>(), 1f));
		unit.skeleton = new Skeleton(data);
		unit.animState = new AnimationState(new AnimationStateData(data));
		unit.x = 600;
		unit.y = 400;
		unit.speedX = 40; // 4 pixels a frame
		// GameConfig2 gives a move as targetX/targetY (moveUnitTo, updateUnitState) before AI 13.
		unit.targetX = 590;
		unit.targetY = 400;
		// From 600 toward 590 at 4 a call: 596, then 592, and neither call has arrived yet.
		assertFalse(movement.moveToPosition(unit));
		assertEquals(596, unit.x);
		assertFalse(movement.moveToPosition(unit));
		// A third full step would reach 588, past the target, so the unit ends on 590 and arrival
		// is reported.
		assertTrue(movement.moveToPosition(unit));
		assertEquals(590, unit.x);
	}
}
