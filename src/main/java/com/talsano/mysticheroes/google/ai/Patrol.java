package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;

/**
 * Keeps the unit at a slot beside unit.target, offset by supportOffsets[moveDir]; while a hit check
 * is nonzero, action 15 takes over and movement stops.
 */
public class Patrol extends UnitBehavior {
	
	@Override
	public void updateUnit(BattleUnit unit) {
		if(UnitMovement.getInstance().findTarget(unit) == 0){
			if(unit.arrived) {
				if(unit.target == null) return;
				// Keep station next to the target and move again once it drifts too far away
				int x = unit.target.x + GameConfig2.supportOffsets[unit.moveDir][0];
				int y = unit.target.y + GameConfig2.supportOffsets[unit.moveDir][1];
				// Only the horizontal offset is mirrored for side 1; both sides use the same
				// vertical offset.
				if(unit.team == 1) {
					x = unit.target.x + (-GameConfig2.supportOffsets[unit.moveDir][0]);
				}
				// Walks again only past 190 horizontally or 100 vertically, so small drift is
				// ignored.
				if(Math.abs(x - unit.x) > 190 || Math.abs(y - unit.y) > 100) {
					unit.targetX = x;
					unit.targetY = y;
					unit.arrived = false;
				}
				return;
			}
			
			if(UnitMovement.getInstance().moveToPosition(unit)) {
				unit.arrived = true;
				unit.setAnimation("standing", true, 11);
				
				if(unit.team == 0) {
					unit.setFacing(4);
				} else if(unit.team == 1) {
					unit.setFacing(3);
				}
			}
		} else {
			AIManager.getInstance().setMainAI(unit, 15);
			unit.arrived = true;
		}
	}

	/**
	 * Ends the unit's approach: it stands where it is.
	 */
	public static void stop(BattleUnit unit) {
		unit.setAnimation("standing", true, 11);
	}

	/**
	 * Turns the unit toward the target: 3 faces left, 4 faces right.
	 */
	public static void faceTarget(BattleUnit unit, BattleUnit target) {
		if (target.x < unit.x) {
			unit.setFacing(3);
		} else {
			unit.setFacing(4);
		}
	}
}
