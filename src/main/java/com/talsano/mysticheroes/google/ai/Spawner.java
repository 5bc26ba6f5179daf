/*
 * Drives stage spawning from one controlling unit. Its first tick reads the stage from
 * patternCode, resets the per-slot countdowns from SPAWN_TABLE and moves the unit to mapWidth -
 * 500. Later ticks run each slot's countdown. When a nearby unit is close enough, an armed slot
 * applies its status change and starts a cooldown that pauses all slots. Daily battles in
 * battleMode 2 also add turns periodically, and the static update hands out wave patterns in a
 * cycle.
 */
package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class Spawner extends UnitBehavior {

    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    public static final int MODE_NONE = -1;
    public static final int MODE_DEFAULT = 0;
    public static final int TRIGGER_LIMIT = 10;
    /**
     * Shared by every instance and by update(). It is set from the controlling unit's patternCode
     * and used as the first index into each table, so it must be 0 or 1.
     */
    public static int stage;
    public static int wave;
    public static int[] spawnTimers;
    /**
     * Per slot: -1 while its countdown runs, 10 once armed and waiting for a unit in range.
     */
    public static int[] spawnFlags;
    public static int bonusCount;
    public static int patternIndex;

    private static final int COOLDOWN_BASE = 50;
    private static final int BONUS_PERIOD = 415;
    private static final int BONUS_AMOUNT = 50;
    private static final int INCREMENT = 1;
    private static int patternCursor;

    /**
     * Per stage, four slot rows. Column 0 is the countdown length, column 1 the distance a nearby
     * unit must be under, and columns 2 and 3 the arguments given to applyStatusChange.
     */
    public static final int[][][] SPAWN_TABLE = new int[][][]
            {
                    {{450, 1200, 0, 0}, {270, 1200, 1, 1}, {90, 600, 1, 2}, {700, 900, 101, 3}},
                    {{550, 1200, 0, 0}, {350, 1200, 1, 1}, {100, 700, 1, 2}, {700, 1400, 101, 3}}
            };

    /**
     * Indexed [stage][pattern][entry], with each entry a pair of ints; update reads this table in
     * daily battles and PATTERNS_B otherwise.
     */
    private static final int[][][][] PATTERNS_A = new int[][][][]
            {
                    {
                            {{131, 15}, {131, 15}, {132, 15}, {133, 15}, {194, 15}},
                            {{78, 15}, {132, 15}, {133, 15}, {194, 15}},
                            {{59, 20}, {132, 20}, {132, 20}, {133, 20}, {194, 20}},
                            {{59, 20}, {132, 20}, {132, 20}, {133, 20}, {194, 20}},
                            {{59, 25}, {132, 25}, {132, 25}, {78, 25}, {194, 25}},
                            {{59, 25}, {132, 25}, {132, 25}, {78, 25}, {194, 25}}
                    },
                    {
                            {{16, 15}, {48, 15}, {48, 15}, {66, 15}},
                            {{78, 15}, {16, 15}, {137, 15}},
                            {{78, 20}, {16, 20}, {137, 20}, {66, 20}},
                            {{59, 20}, {16, 20}, {137, 20}, {66, 20}},
                            {{59, 25}, {78, 25}, {66, 25}, {66, 25}},
                            {{59, 25}, {78, 25}, {66, 25}, {66, 25}}
                    }
            };

    private static final int[][][][] PATTERNS_B = new int[][][][]
            {
                    {
                            {{131, 8}, {132, 8}, {133, 8}},
                            {{78, 12}, {132, 12}, {133, 12}},
                            {{59, 15}, {132, 15}, {133, 15}, {194, 15}},
                            {{59, 18}, {132, 18}, {133, 18}, {194, 18}},
                            {{59, 21}, {132, 21}, {78, 21}, {194, 21}},
                            {{59, 25}, {132, 25}, {78, 25}, {194, 25}}
                    },
                    {
                            {{16, 12}, {48, 12}, {48, 12}, {66, 12}},
                            {{78, 12}, {16, 12}, {137, 12}},
                            {{78, 15}, {16, 15}, {137, 15}, {66, 15}},
                            {{59, 20}, {16, 20}, {137, 20}, {66, 20}},
                            {{59, 20}, {78, 20}, {66, 20}, {66, 20}},
                            {{59, 25}, {78, 25}, {66, 25}, {66, 25}}
                    }
            };
    BattleUnit target;
    private int tickCounter;
    /**
     * One counter for all slots. Each armed slot adds 1 per tick and any slot arming resets it, so
     * checks come every 9 increments rather than every 9 ticks per slot.
     */
    private int delayTicks;
    /**
     * While positive, updateSpawns is skipped; only rollCooldown gives it a nonzero value.
     */
    private int cooldown;


    /**
     * Returns the stage's pattern at the shared cursor and advances it, wrapping to 0 after the
     * last of the six patterns, so successive calls cycle 0 to 5.
     */
    public static int[][] update() {
        if (BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) {
            int[][] pattern = PATTERNS_A[stage][patternCursor++ ];
            if (patternCursor > PATTERNS_A[stage].length - 1) {
                patternCursor = 0;
            }
            return pattern;
        } else {
            int[][] pattern = PATTERNS_B[stage][patternCursor++];
            if (patternCursor > PATTERNS_A[stage].length - 1) {
                patternCursor = 0;
            }
            return pattern;
        }
    }

    /**
     * Rewinds the cursor and allocates fresh four-slot arrays, giving each slot its column-0
     * countdown and flag -1.
     */
    private void reset() {
        patternCursor = 0;
        spawnTimers = new int[4];
        spawnFlags = new int[4];
        for (int index = 0; index < SPAWN_TABLE[stage].length; index++) {
            spawnTimers[index] = SPAWN_TABLE[stage][index][0];
            spawnFlags[index] = -1;
        }
    }

    /**
     * Returns 10 when the nearest nearby unit is closer than the slot's column 1 distance, else
     * -10, including when the list is empty. Example: stage 0 slot 2 needs a unit under 600 away.
     */
    private int findNearestDistance(BattleUnit unit, int spawnIndex) {
        ObjectList2<BattleUnit> nearbyUnits = unit.nearbyUnits;
        int count = nearbyUnits.length();
        target = null;
        int bestDistance = 100000;
        for (int index = 0; index < count; index++) {
            BattleUnit candidate = nearbyUnits.get(index);
            int distance = Math.abs(candidate.x - unit.x);
            if (distance < bestDistance) {
                target = candidate;
                bestDistance = distance;
            }
        }
        return target != null ? bestDistance < SPAWN_TABLE[stage]
                [spawnIndex][1] ? 10 : -10 : -10;
    }

    @Override
    public void updateUnit(BattleUnit unit) {
        if (unit.mainAI == 0) {
            unit.mainAI = 11;
            stage = unit.patternCode;
            reset();
            rollCooldown();
            wave = 1;
            unit.x = MapScroller.mapWidth - 500;
            unit.skillMode = 3;
            tickCounter = 0;
            bonusCount = 0;
        } else if (unit.mainAI == 11) {
            // The early return also skips the bonus counter below, so cooldown ticks do not count
            // toward its period.
            if (cooldown > 0) {
                int remaining = cooldown;
                remaining--;
                cooldown = remaining;
                if (remaining < 1) {
                    cooldown = 0;
                }
                return;
            }
            updateSpawns(unit);
        }
        // Also reached on the initializing tick; every 415th counted tick adds 50 turns and plays
        // effect 42.
        if (GameConfig2.battleMode == 2
                && BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_DAILY) {
            tickCounter++;
            if (tickCounter % BONUS_PERIOD == 0) {
                bonusCount++;
                GameConfig2.addTurns(BONUS_AMOUNT);
                GameConfig2.getInstance().playEffect(42, BONUS_AMOUNT);
            }
        }
    }

    private void updateSpawns(BattleUnit unit) {
        for (int index = 0; index < SPAWN_TABLE[stage].length; index++) {
            if (GameConfig2.battlePhase == 1) {
                int spawnDelay = SPAWN_TABLE[stage][index][0];
                if (spawnFlags[index] == -1) {
                    spawnTimers[index]--;
                    // The countdown is refilled as soon as the slot arms, ready for after it
                    // fires. Example: stage 0 slot 0 arms 450 counted ticks after reset.
                    if (spawnTimers[index] < 1) {
                        spawnTimers[index] = spawnDelay;
                        spawnFlags[index] = 10;
                        delayTicks = 0;
                    }
                } else if (spawnFlags[index] == 10) {
                    delayTicks++;
                    // Once the shared counter passes 8 it resets and this slot checks for a unit
                    // in range; an armed slot stays armed until one is found.
                    if (delayTicks > 8) {
                        delayTicks = 0;
                        if (findNearestDistance(unit, index) == 10) {
                            // Firing starts a new cooldown, which pauses every slot.
                            rollCooldown();
                            GameConfig2.getInstance().applyStatusChange(unit, SPAWN_TABLE[stage][index]
                                    [2], SPAWN_TABLE[stage][index][3],
                                                    -1, -1);
                            spawnFlags[index] = -1;
                        }
                    }
                }
            }
        }
    }

    /**
     * In gameMode 5, sets cooldown to COOLDOWN_BASE plus
     * MathUtil.nextSeededNonNegative(INCREMENT); other modes leave it unchanged.
     */
    private void rollCooldown() {
        if (GameConfig2.gameMode == 5) {
            cooldown = MathUtil.nextSeededNonNegative(INCREMENT) + COOLDOWN_BASE;
        }
    }
}
