/*
 * Moves a unit into seek state 51. Whenever its searchCooldown is zero, it looks for the living
 * enemy nearest by the shared UnitMovement.weightedDistance. A hit sets unit.target, raises
 * attackFlag and starts the attack; a miss sets a cooldown of 75 before the next search.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class SeekTargetBehavior extends UnitBehavior {

    public static int spawnCounter = 0;

    public static int waitCounter = 0;

    public SeekTargetBehavior() {
    }

    /**
     * Update the unit based on its current seek state.
     * @param unit the current unit
     */
    @Override
    public void updateUnit(BattleUnit unit) {
        if (unit.aiState == 0) {
            unit.aiState = 51;
        } else if (unit.aiState == 51 && unit.searchCooldown == 0) {

            if (this.findClosestTarget(unit)) {
                unit.attackFlag = 1;
                unit.startAttack();
            } else {
                unit.searchCooldown = 75;
            }
        }
    }

    /**
     * Enemies with a lifeState other than 10, or with unitType 100, are skipped. Only the single
     * nearest candidate is tested against attackRange, using its plain x gap; if that one fails,
     * no other enemy is tried, even one that is nearer in x.
     */
    private boolean findClosestTarget(BattleUnit unit) {
        int minDist = 1000000;
        int xDist = 0;
        BattleUnit closestTroop = null;

        ObjectList2<BattleUnit> candidates = unit.enemies;

        int troopCount = candidates.length();

        for (int i = 0; i < troopCount; i++) {
            BattleUnit ret = candidates.get(i);

            if (ret.lifeState == 10 && ret.unitType != 100) {
                int xDistance = Math.abs(unit.x - ret.x);
                int distance = movement.weightedDistance(unit, ret);
                if (distance < minDist) {
                    minDist = distance;
                    closestTroop = ret;
                    xDist = xDistance;
                }
            }
        }

        if (closestTroop != null && xDist < unit.attackRange) {
            unit.target = closestTroop;
            return true;
        }
        return false;
    }
}
