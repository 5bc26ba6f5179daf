/*
 * Base for per-unit behaviours; each instance fetches the AIManager singleton and its UnitMovement
 * helper at construction.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.effects.BattleUnit;

public abstract class UnitBehavior {
    AIManager stateMachine = AIManager.getInstance();
    UnitMovement movement = this.stateMachine.getSequencer();

    public UnitBehavior() {
    }

    public abstract void updateUnit(BattleUnit currentUnit);
}
