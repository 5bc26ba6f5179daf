/*
 * Leaves units assigned to it unchanged on every update.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;

public class Idle extends UnitBehavior {
    @Override
    public void updateUnit(BattleUnit unit) {
    }
}
