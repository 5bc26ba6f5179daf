/*
 * Counts a unit down through a 31-tick wind-up, then hands its main AI to another behavior picked
 * by attackType. The first call arms the timer at 1031 and saves startY. Later calls decrement it,
 * and at 1000 the switch fires once, since neither branch matches after that.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;

public class Attack extends UnitBehavior
{

    public static final int MODE_NONE = -1;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    @Override
    public void updateUnit(BattleUnit unit) {
        if (unit.attackTimer == -1) {
            unit.attackState = -1;
            unit.startY = unit.y;
            unit.attackTimer = 1031;
        } else if (unit.attackTimer > 1000) {
            int timer = (unit).attackTimer;
            timer--;
            unit.attackTimer = timer;
            // Types 1 and 2 both go to 80; a type outside 0 to 3 only sets attackState to 0.
            if (timer == 1000) {
                unit.attackState = 0;
                if (unit.attackType == 0) {
                    AIManager.getInstance().setMainAI(unit, 10);
                } else if (unit.attackType == 1) {
                    AIManager.getInstance().setMainAI(unit, 80);
                } else if (unit.attackType == 2) {
                    AIManager.getInstance().setMainAI(unit, 80);
                } else if (unit.attackType == 3) {
                    AIManager.getInstance().setMainAI(unit, 11);
                }
            }
        }
    }
}
