/*
 * Behaviour with an empty updateUnit; a unit given it is never changed by it.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;

public class NoOpBehavior extends UnitBehavior {
    public NoOpBehavior() {
    }

    @Override
    public void updateUnit(BattleUnit currentUnit) {
    }
}
