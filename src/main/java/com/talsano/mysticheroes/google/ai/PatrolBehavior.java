/*
 * Drives a unit through a patrol cycle kept in unit.aiState: state 0 sets up the timings, state 11
 * waits and state 13 walks. A side 0 unit walks left toward destX. A side 1 unit walks right
 * toward a point just past the start of the map's right edge region. Reaching the end of the walk
 * calls GameConfig2.setExState. The wait timer, the spawn gate and the frame lengths are static,
 * so all PatrolBehavior instances share them, while walkTimer belongs to each instance.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;

public class PatrolBehavior extends UnitBehavior {

    public final static int FLAG_ON = 1;
    public final static int FLAG_OFF = 0;

    /**
     * When this is FLAG_ON, a finished wait does not start the walk; the wait is retried every
     * frame instead.
     */
    public static int spawnGate = 0;

    /**
     * Shared countdown for the wait state; it only counts down while it is above zero.
     */
    public static int waitTimer = 0;

    private static final int defaultWaitFrames = 146;

    private static int walkFrames = 245;

    private  static final int shortWaitFrames = 110;

    private static final int shortWalkFrames = 230;

    private static int waitFrames = defaultWaitFrames;

    /**
     * Per-instance countdown that ends a walk leg early and sends the unit back to waiting.
     */
    private int walkTimer = 0;


    public PatrolBehavior() {
    }

    /**
     * Update the unit based on its current patrol state.
     * @param unit the current unit being updated
     */
    @Override
    public void updateUnit(BattleUnit unit) {

        if (unit.aiState == 0) {

            unit.aiState = 11;
            // The timings are reset on every initialisation so that the short values from mode 0
            // stage 7 do not carry over into other stages through the shared statics.
            waitFrames = defaultWaitFrames;
            walkFrames =  245;
            if (GameConfig2.gameMode == 0 && GameConfig2.stageIndex == 7 ) {
                waitFrames = shortWaitFrames;
                walkFrames = shortWalkFrames;
            }

            // The first wait is 370 frames longer than later ones: 146 + 370 = 516 by default, and
            // 110 + 370 = 480 on the short stage.
            waitTimer = waitFrames + 370;

            unit.destX = -200;

            // Units on side 1 face right
            if (unit.team == 1) {
                unit.setFacing(4);
            }
        } else if (unit.aiState == 11) {
            // The pre-decrement fires only on the frame the timer reaches zero; after that,
            // waitTimer stays at 0 until it is set again.
            if (waitTimer > 0 && --waitTimer == 0) {

                if ( spawnGate == FLAG_OFF ) {
                    waitTimer = waitFrames;
                    unit.aiState = 13;
                    walkTimer = walkFrames;
                } else {
                    // Holding the timer at 1 makes the next frame decrement it to 0 again, so the
                    // gate is checked every frame until it drops.
                    waitTimer = 1;
                }
            }
        } else if (unit.aiState == 13) {
            if (walkTimer > 0) {
                if (unit.team == 0) {
                    // Because of the && order, walkTimer only counts down while the unit is more
                    // than 400 past destX (with destX -200 that means x > 200). When it runs out,
                    // the unit stops partway and waits again.
                    if (unit.x > unit.destX + 400 && --walkTimer == 0) {
                        waitTimer = waitFrames;
                        unit.aiState = 11;
                        unit.setAnimation("standing1", true, 12);
                        return;
                    }
                } else if (unit.team == 1 && unit.x < MapScroller.mapWidth - MapScroller.rightEdgeWidth - 1000 && --walkTimer == 0) {
                    // Side 1 counts down only while x is left of mapWidth - rightEdgeWidth - 1000,
                    // and after the pause it waits 30 frames longer than side 0.
                    waitTimer = waitFrames + 30;
                    unit.aiState = 11;
                    unit.setAnimation("standing1", true, 12);
                    return;
                }
            }

            // The step below still runs on every walking frame after the timer checks; reaching
            // destX ends the leg in state 11.
            if (unit.team == 0) {
                if (unit.x > unit.destX) {
                    unit.x -= unit.speedX;
                    unit.setFacing(3);
                    unit.setAnimation("walk", true, 13);
                    if (unit.x <= unit.destX) {
                        unit.aiState = 11;
                        unit.setAnimation("standing", true, 11);
                        GameConfig2.setExState(3);
                    }
                }
            } else {
                // Example: mapWidth 4000 with rightEdgeWidth 500 gives stopX 3800, which is 300
                // past the start of the edge region.
                int stopX = MapScroller.mapWidth - MapScroller.rightEdgeWidth + 300;
                if (unit.x < stopX) {
                    unit.x += unit.speedX;
                    unit.setFacing(4);

                    unit.setAnimation("walk", true, 13);
                    if (unit.x >= stopX) {
                        unit.aiState = 11;
                        unit.setAnimation("standing", true, 11);
                        GameConfig2.setExState(-10);
                    }
                }
            }
        }
    }
}
