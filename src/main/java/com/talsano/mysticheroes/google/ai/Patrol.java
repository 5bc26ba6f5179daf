package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;

/**
 * Keeps the unit at a slot beside unit.target, offset by moveOffsets[moveDir]; while a hit check
 * is nonzero, action 15 takes over and movement stops.
 */
public class Patrol extends UnitBehavior {
	
	@Override
	public void updateUnit(BattleUnit unit) {
		if(checkHit(unit) == 0){
			if(unit.arrived) {
				if(unit.target == null) return;
				// Keep station next to the target and move again once it drifts too far away
				int x = unit.target.x + GameConfig2.moveOffsets[unit.moveDir][0];
				int y = unit.target.y + GameConfig2.moveOffsets[unit.moveDir][1];
				// Only the horizontal offset is mirrored for side 1; both sides use the same
				// vertical offset.
				if(unit.side == 1) {
					x = unit.target.x + (-GameConfig2.moveOffsets[unit.moveDir][0]);
				}
				// Walks again only past 190 horizontally or 100 vertically, so small drift is
				// ignored.
				if(Math.abs(x - unit.x) > 190 || Math.abs(y - unit.y) > 100) {
					unit.destX = x;
					unit.destY = y;
					unit.arrived = false;
				}
				return;
			}
			
			if(UnitMovement.getInstance().moveToPosition(unit)) {
				unit.arrived = true;
				unit.setAnimation("standing", true, 11);
				
				if(unit.side == 0) {
					unit.setFacing(4);
				} else if(unit.side == 1) {
					unit.setFacing(3);
				}
			}
		} else {
			SpecialAI.startAction(unit, 15);
			unit.arrived = true;
		}
	}
}
