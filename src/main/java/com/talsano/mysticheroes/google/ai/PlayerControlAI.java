package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;

/**
 * AI behavior for units whose actions are driven by player control.
 */
public class PlayerControlAI extends UnitBehavior {

    @Override
    public void updateUnit(BattleUnit cht) {
        // A pending subState 3 is cleared at the start of every update.
        if (cht.subState == 3) {
            cht.subState = 0;
        }
        // Under manual control (autoMode 0) the leader does not attack unless auto play is on
        // (isTutorial). It only walks in its team's direction: team 0 to 4, team 1 to 3.
        if (GameConfig2.autoMode == 0 && cht == GameConfig2.heroes[0]) {
            if (!GameConfig2.isTutorial) {
                if (cht.team == 0) {
                    UnitMovement.getInstance().moveInDirection(cht, 4);
                } else if (cht.team == 1) {
                    UnitMovement.getInstance().moveInDirection(cht, 3);
                }
                cht.finishAction();
                return;
            } else {
                // Under auto play, this starts the map scroll if it is idle, then falls
                // through to the hit check.
                if (MapScroller.effectAmount == 0) {
                    MapScroller.setEffect(10, 10);
                }
                cht.finishAction();
            }
        }
        // Any hit hands the unit to main AI 15 to engage its target.
        if (UnitMovement.getInstance().findTarget(cht) == 0) { // check hitting
            if (UnitMovement.getInstance().shouldRetreat(cht)) {
                if (cht.actionDelay == 0) {
                    // attackKind 1 with a target flags the action and calls onActionReady. All
                    // other cases start a plain attack, and only once actionDelay is 0.
                    if (cht.attackKind == 1) {
                        if (UnitMovement.getInstance().findNearestAlly(cht)) {
                            cht.actionFlag = 1;
                            cht.onActionReady();
                        } else {
                            cht.startAttack();
                        }
                    } else {
                        cht.startAttack();
                    }
                }
            } else {
                if (cht.team == 0) {
                    UnitMovement.getInstance().moveInDirection(cht, 4);
                } else if (cht.team == 1) {
                    // Team 1 walks 3 only when facingMode is 0.
                    if (cht.facingMode == 0) {
                        UnitMovement.getInstance().moveInDirection(cht, 3);
                    } else {
                        UnitMovement.getInstance().moveInDirection(cht, 4);
                    }
                }
                cht.finishAction();
            }
        } else {
            AIManager.getInstance().setMainAI(cht, 15);
            UnitMovement.getInstance().linkTarget(cht, cht.target);
        }
    }
}
