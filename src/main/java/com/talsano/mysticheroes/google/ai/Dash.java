/*
 * Sends a unit on a 49-tick dash once it passes 100 beyond a MapScroller edge offset, then stands
 * it. dashState 0 waits for that trigger and 3 is the dash. Team 0 moves in direction 3, other
 * teams in 4.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;

public class Dash extends UnitBehavior {
	@Override
    public void updateUnit(BattleUnit unit) {
        if (unit.dashState == 0) {
            // Start a dash once the unit has passed its side's boundary
            if (unit.dashCooldown == 0 && (unit.team == 0
                    ? unit.x >= MapScroller.edgeOffset(3, unit.y) + 100
                    : unit.team != 1 || unit.x <= MapScroller.edgeOffset(4, unit.y) - 100)) {
                unit.dashTimer = 50;
                unit.dashState = 3;
            }
        } else if (unit.dashState == 3) {
            int timer = (unit).dashTimer - 1;
            unit.dashTimer = timer;
            // The timer is decremented before the test, so a 50-tick timer moves 49 times and the
            // 50th tick ends the dash.
            if (timer > 0) {
                if (unit.team == 0) {
                    UnitMovement.getInstance().moveInDirection(unit, 3);
                } else {
                    UnitMovement.getInstance().moveInDirection(unit, 4);
                }
            } else {
                (unit).dashState = 0;
                unit.setAnimation("standing", true, 11);
                unit.setFacing(4 - unit.team);
                (unit).dashCooldown = 23;
            }
        }
    }
}
