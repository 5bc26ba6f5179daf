/*
 * Moves a unit around a loop kept in summonState. It walks to a path point beside its spawnPoint
 * and waits there, recording spawns in steps of 10 until summonProgress reaches spawnSpacing. Then
 * it walks to a start position at x = mapWidth - 400, pauses a random time and returns to the path
 * point. Apart from the first setup, states advance only on ticks when UnitMovement.findTarget
 * returns 0.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.battle.effect.StageData2;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.MathUtil;

public class Summon extends UnitBehavior {

    public static final int STATE_NONE = -1;
    public static final int STATE_WALK = 1;
    public static final int STATE_WAIT = 2;
    public static final int STATE_SPAWN = 3;
    public static final int STATE_ACTIVE = 4;
    public static final int STATE_DONE = 6;

    /**
     * Static, so every Summon unit shares it and the most recent setup decides it: 70 gives seven
     * spawns per wait, and 40 at difficulty 2 gives four.
     */
    private static int spawnSpacing = 70;

    @Override
    public void updateUnit(BattleUnit unit) {
        // A unit stays here, rereading spacing each tick, until gameMode 5 and battle phase 1 both
        // hold.
        if (unit.summonState == STATE_NONE) {
            unit.summonProgress = 0;
            if (GameConfig2.gameMode == 5
                    && GameConfig2.battlePhase == 1) {
                placeAtSpawn(unit);
            }
            spawnSpacing = 70;
            if (GameConfig2.difficulty == 2) {
                spawnSpacing = 40;
            }
        } else if (UnitMovement.getInstance().findTarget(unit) == 0) {
            if (unit.summonState == STATE_WALK) {
                if (UnitMovement.getInstance().moveToPosition(unit)) {
                    unit.summonState = STATE_WAIT;
                    // Even path indices face 4, odd ones 3.
                    if (unit.pathIndex % 2 == 0) {
                        unit.setFacing(4);
                    } else {
                        unit.setFacing(3);
                    }
                    unit.summonTimer = MathUtil.nextSeededIntAlt(10) + 35;
                    unit.setAnimation("standing", true, 11);
                }
            } else if (unit.summonState == STATE_WAIT) {
                // Example at spacing 70: seven spawns raise progress 0, 10, ..., 70, and the next
                // tick sends the unit to the start.
                if (spawnSpacing != unit.summonProgress) {
                    unit.summonTimer--;
                    if (unit.summonTimer == 0) {
                        unit.summonTimer = MathUtil.nextSeededIntAlt(10) + 50;
                        unit.setAnimation("standing1", false, 12);
                        unit.summonProgress += 10;
                        unit.spawnPoint.recordSpawn(1);
                    }
                } else {
                    sendToStart(unit);
                }
            } else if (unit.summonState == STATE_SPAWN) {
                if (UnitMovement.getInstance().moveToPosition(unit)) {
                    unit.summonState = STATE_ACTIVE;
                    unit.summonTimer = MathUtil.nextSeededNonNegative(20) + 5;
                    unit.setAnimation("standing", true, 11);
                    // Stage 13 counts each arrival; in gameMode 5, reaching clearGoal clamps the
                    // count to it and sets ex state 3.
                    if (GameConfig2.stageId == 13) {
                        GameConfig2.clearCount++;
                        if (GameConfig2.gameMode == 5
                                && GameConfig2.clearCount
                                >= GameConfig2.clearGoal) {
                            GameConfig2.clearCount = GameConfig2.clearGoal;
                            GameConfig2.setExState(3);
                        }
                    }
                    unit.summonProgress = 0;
                }
            } else if (unit.summonState == STATE_ACTIVE) {
                // Waits 5 plus nextSeededNonNegative(20) ticks, then heads back to the path point.
                unit.summonTimer--;
                if (unit.summonTimer == 0) {
                    placeAtSpawn(unit);
                }
            } else if (unit.summonState == STATE_DONE) {
                // Same arrival handling as STATE_WALK.
                if (UnitMovement.getInstance().moveToPosition(unit)) {
                    unit.summonState = STATE_WAIT;
                    if (unit.pathIndex % 2 == 0) {
                        unit.setFacing(4);
                    } else {
                        unit.setFacing(3);
                    }
                    unit.summonTimer = MathUtil.nextSeededIntAlt(10) + 35;
                    unit.setAnimation("standing", true, 11);
                }
            }
        }
    }

    /**
     * Only sets the destination, with a seeded random y offset from DEFAULT_CHT_CREATE_POSITION_Y;
     * the move happens in STATE_SPAWN.
     */
    private void sendToStart(BattleUnit unit) {
        unit.summonState = STATE_SPAWN;
        unit.targetX = MapScroller.mapWidth - 400;
        unit.targetY = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y + MathUtil.nextSeededIntAlt(73);
    }

    /**
     * Aims at spawnPoint's position plus the bossPaths offset for its group and pathIndex, which
     * the unit reaches in STATE_WALK.
     */
    private void placeAtSpawn(BattleUnit unit) {
        unit.summonState = STATE_WALK;
        unit.targetX = unit.spawnPoint.x + StageData2.bossPaths[unit.spawnPoint.groupIndex][unit.pathIndex][0];
        unit.targetY = unit.spawnPoint.y + StageData2.bossPaths[unit.spawnPoint.groupIndex][unit.pathIndex][1];
    }
}
