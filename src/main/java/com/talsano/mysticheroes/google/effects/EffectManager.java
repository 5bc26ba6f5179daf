/*
 * Keeps one unit's active skill effects in a SortedList, taking SkillEffect objects from the
 * shared EffectPool and giving them back on release. applyEffect and revertEffect change unit
 * stats, charges or the effect's own bonuses, chosen by the effect's ownerId, slot and mode. In
 * applyEffect, direction 0 usually adds and any other value subtracts; revertEffect uses the
 * opposite signs. tickEffects runs once per frame: it counts down timers, deals periodic damage
 * and ends expired effects by calling onEffectStart or onEffectEnd and then releasing them. The
 * other apply and remove helpers end effects early, according to SkillTable.getSign for each
 * effect id.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.SortedList;

public class EffectManager {
    public static boolean debugEnabled = false;
    public static final int DURATION_UNIT = 30;
    public static final int DURATION_SCALE = 30;
    public static final int DURATION_STEP = 30;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_HIGH = 1;
    public static final int LEVEL_MAX = LEVEL_HIGH;
    /**
     * One group of six {x offset, y offset} pairs, with the same shape as the local table used for
     * effect id 92.
     */
    private static final int[][][] EFFECT_TABLE = {
            {
                    {0, 0},
                    {55, -30},
                    {110, 10},
                    {165, -20},
                    {220, 0},
                    {275, 30}
            }
    };
    /**
     * Scanned through the list's own cursor (resetCursor, hasNext, next), so each method restarts
     * from the head. Single effects are unlinked through the node stored in SkillEffect.node.
     */
    public SortedList<SkillEffect> effects;
    private EffectPool pool;

    public EffectManager(int capacity) {
        effects = new SortedList<SkillEffect>(capacity);
        this.pool = EffectPool.getInstance();
    }

    /**
     * The pooled effect is reset before its fields are set. timer counts frames that tickEffects
     * decrements, and the node returned by addFirst is kept so releaseEffect can unlink this
     * effect later.
     */
    public SkillEffect createEffect(int skillId, int duration, int attackId) {
        SkillEffect effect = pool.obtainEffect();
        effect.reset();
        effect.id = skillId;
        effect.timer = duration;
        effect.level = attackId;
        effect.node = effects.addFirst(effect);
        return effect;
    }

    public void applyEffect(SkillEffect effect, BattleUnit unit, int direction) {
        // ownerId picks the family of change and slot picks the stat. In mode 0, value is a flat
        // amount; in mode 1 it is a percentage of the matching maximum.
        int kind = effect.ownerId;
        int slot = effect.slot;
        int mode = effect.mode;
        float scale = effect.value;
        int attackPower = effect.baseValue;

        if (kind == 0) {
            if (slot == 0) {
                int maxHp = unit.maxHp;
                int maxMp = unit.maxMp;
                if (mode == 0) {
                    // The flat value is truncated toward zero, so 12.7 becomes 12 for both HP and
                    // MP.
                    int hpDelta = (int) scale;
                    int mpDelta = (int) scale;
                    if (direction == 0) {
                        unit.hp += hpDelta;
                        unit.mp += mpDelta;
                    } else {
                        unit.hp -= hpDelta;
                        unit.mp -= mpDelta;
                    }
                } else if (mode == 1) {
                    // The percentage is taken of the maximum and not the current value: maxHp 1200
                    // with value 15 gives an hpDelta of 180.
                    int hpDelta = (int) ((float) maxHp * scale / 100.0F);
                    int mpDelta = (int) ((float) maxMp * scale / 100.0F);
                    if (direction == 0) {
                        unit.hp += hpDelta;
                        unit.mp += mpDelta;
                    } else {
                        unit.hp -= hpDelta;
                        unit.mp -= mpDelta;
                    }
                }
            } else if (slot == 1) {
                int maxHp = unit.maxHp;
                if (mode == 0) {
                    int hpDelta = (int) scale;
                    if (direction == 0) {
                        unit.hp += hpDelta;
                    } else {
                        unit.hp -= hpDelta;
                    }
                } else if (mode == 1) {
                    int hpDelta = (int) ((float) maxHp * scale / 100.0F);
                    if (direction == 0) {
                        unit.hp += hpDelta;
                    } else {
                        unit.hp -= hpDelta;
                    }
                }
            } else if (slot == 2) {
                int maxMp = unit.maxMp;
                if (mode == 0) {
                    int mpDelta = (int) scale;
                    if (direction == 0) {
                        unit.mp += mpDelta;
                    } else {
                        unit.mp -= mpDelta;
                    }
                } else if (mode == 1) {
                    int mpDelta = (int) ((float) maxMp * scale / 100.0F);
                    if (direction == 0) {
                        unit.mp += mpDelta;
                    } else {
                        unit.mp -= mpDelta;
                    }
                }
            } else if (slot == 3) {
                int maxEnergy = unit.maxGauge;
                if (mode == 0) {
                    int energyDelta = (int) scale;
                    if (direction == 0) {
                        unit.gauge += energyDelta;
                    } else {
                        unit.gauge -= energyDelta;
                    }
                    // moveDirection changes only for a positive delta on a unit of type 2 that has
                    // more than one ChtDataManager entry: direction 0 sets 1, any other sets -1.
                    if (energyDelta > 0 && unit.unitType == 2 && ChtDataManager.getEntryCount(unit.unitId) > 1) {
                        if (direction == 0) {
                            unit.moveDirection = 1;
                        } else {
                            unit.moveDirection = -1;
                        }
                    }
                } else if (mode == 1) {
                    int energyDelta = (int) ((float) maxEnergy * scale / 100.0F);
                    if (direction == 0) {
                        unit.gauge += energyDelta;
                    } else {
                        unit.gauge -= energyDelta;
                    }
                    if (energyDelta > 0 && unit.unitType == 2 && ChtDataManager.getEntryCount(unit.unitId) > 1) {
                        if (direction == 0) {
                            unit.moveDirection = 1;
                        } else {
                            unit.moveDirection = -1;
                        }
                    }
                }
            } else if (slot == 5) {
                int maxShield = unit.maxShield;
                if (mode == 0) {
                    int shieldDelta = (int) scale;
                    if (direction == 0) {
                        unit.shieldValue += shieldDelta;
                    } else {
                        unit.shieldValue -= shieldDelta;
                    }
                } else if (mode == 1) {
                    int shieldDelta = (int) ((float) maxShield * scale / 100.0F);
                    if (direction == 0) {
                        unit.shieldValue += shieldDelta;
                    } else {
                        unit.shieldValue -= shieldDelta;
                    }
                }
            } else if (slot == 6) {
                // Slots 6 to 9 ignore mode and always use the truncated value as a flat amount.
                int speed = unit.moveSpeed;
                int speedDelta = (int) scale;
                if (direction == 0) {
                    unit.moveSpeed += speedDelta;
                } else {
                    unit.moveSpeed -= speedDelta;
                }

            } else if (slot == 7) {
                int range = unit.rangeB;
                int rangeDelta = (int) scale;
                if (direction == 0) {
                    unit.rangeB += rangeDelta;
                } else {
                    unit.rangeB -= rangeDelta;
                }
            } else if (slot == 8) {
                int debuffCount = unit.debuffCount;
                int countDelta = (int) scale;
                if (direction == 0) {
                    unit.debuffCount += countDelta;
                } else {
                    unit.debuffCount -= countDelta;
                }
            } else if (slot == 9) {
                int barrier = unit.barrier;
                int barrierDelta = (int) scale;
                if (direction == 0) {
                    unit.barrier += barrierDelta;
                } else {
                    unit.barrier -= barrierDelta;
                }
            }
        } else if (kind == 100) {
            // A one-shot heal of value percent of maxHp, capped at maxHp, and the effect is
            // released at once. With maxHp 1000, value 25 and hp 900, hp ends at 1000, but 250 is
            // still the number drawn.
            if (slot == 4) {
                int energy = unit.hp;
                int energyDelta = (int) ((float) unit.maxHp * scale / 100.0F);
                unit.hp += energyDelta;
                if (unit.hp > unit.maxHp) {
                    unit.hp = unit.maxHp;
                }
                GameConfig2.getInstance().drawChtEffect(unit, energyDelta, 0, 2, 0, 1, -1);
                this.releaseEffect(effect);
            } else if (slot == 10) {
                int value = (int) scale;
                int side = unit.team;
                if (direction == 0) {
                    // Charges the skills of the unit's team by value and releases the effect. With
                    // a nonzero direction, nothing happens and the effect stays in the list.
                    SkillManager.chargeTeamSkillsByRatio(side, (float) value);
                    this.releaseEffect(effect);
                }
            }
        } else if (kind == 4) {
            // mode packs the spawned effect code (thousands) and the spawn count (remainder)
            int effectCode = mode / 1000;
            // For a mode of 288003 this gives effect code 288 and a count of 3.
            int count = mode % 1000;
            // value is truncated and passed on as the seed for each spawned unit.
            int seed = (int) scale;
            int order = effect.zOrder;
            // Spawned units are drawn at z order 430 or higher.
            if (order < 430) {
                order = 430;
            }

            // Effect ids 92 and 97 use fixed offset tables and id 86 uses the three fixed codes in
            // the last branch. Every other id spawns count units of effectCode next to the unit.
            if (!(effect.id == 86 || effect.id == 92 || effect.id == 97)) {
                for (int i = 0; i < count; i++) {
                    // Spawns last 80 for slot 0 and 25 otherwise; this rule repeats in every
                    // branch below.
                    int duration = 25;
                    if (slot == 0) {
                        duration = 80;
                    }

                    int offsetX = 0;
                    if (effectCode == 179) {
                        offsetX = 310;
                    }
                    if (effectCode == 288) {
                        offsetX = 100;
                    }
                    // X sits 72 plus a code-specific offset in front of the unit, plus a seeded
                    // random term. For team 1 it is recomputed with a fresh call, mirrored to the
                    // left of the unit.
                    int spawnX = unit.x + offsetX + 72 + MathUtil.nextSeededIntAlt(5);
                    int spawnY = unit.y + 40 + MathUtil.nextSeededIntAlt(5);
                    if (i == 1) {
                        // The second spawn goes 40 above the unit instead of 40 below it.
                        spawnY = unit.y - 40 + MathUtil.nextSeededIntAlt(5);
                    }

                    if (unit.team == 1) {
                        spawnX = unit.x - offsetX - 72 + MathUtil.nextSeededIntAlt(5);
                    }
                    GameConfig2.getInstance().spawnSummonUnit(effectCode, duration, seed, unit, spawnX, spawnY, unit.unitId, order);
                }
            } else if (effect.id == 92) {
                // Only the first five of the six table rows are used and no random term is added.
                // For i = 1 the X offset is 450 + 55 = 505 and Y is unit.y + 10 - 37.
                for (int i = 0; i < 5; i++) {
                    int duration = 25;
                    if (slot == 0) {
                        duration = 80;
                    }
                    int[][][] table = {
                            {
                                    {0, 0},
                                    {55, -37},
                                    {110, 10},
                                    {165, -30},
                                    {220, 0},
                                    {275, 20}
                            }
                    };
                    int offsetX = 450 + table[0][i][0];
                    int spawnX = unit.x + offsetX;
                    int spawnY = unit.y + 10 + table[0][i][1];
                    if (unit.team == 1) {
                        spawnX = unit.x - offsetX;
                    }
                    GameConfig2.getInstance().spawnSummonUnit(effectCode, duration, seed, unit, spawnX, spawnY, unit.unitId, order);
                }
            } else if (effect.id == 97) {
                for (int i = 0; i < 2; i++) {
                    int duration = 25;
                    if (slot == 0) {
                        duration = 80;
                    }
                    int[][][] table = {
                            {
                                    {110, -87},
                                    {150, 17}
                            }
                    };
                    int offsetX = 450 + table[0][i][0];
                    int spawnX = unit.x + offsetX;
                    // Y is absolute and not relative to the unit, so i = 0 spawns at Y 453 with an
                    // X offset of 560.
                    int spawnY = 540 + table[0][i][1];
                    if (unit.team == 1) {
                        spawnX = unit.x - offsetX;
                    }
                    GameConfig2.getInstance().spawnSummonUnit(effectCode, duration, seed, unit, spawnX, spawnY, unit.unitId, order);
                }
            } else {
                // Used for id 86. The packed count and code are ignored: it always spawns codes
                // 231, 230 and 300 at unit.y - 40, unit.y and unit.y + 40. Code 230 is pushed a
                // further 80 forward.
                for (int i = 0; i < 3; i++) {
                    int duration = 25;
                    if (slot == 0) {
                        duration = 80;
                    }

                    if (i == 0) {
                        effectCode = 231;
                    }
                    if (i == 1) {
                        effectCode = 230;
                    }
                    if (i == 2) {
                        effectCode = 300;
                    }

                    int offsetX = 0;
                    if (effectCode == 230) {
                        offsetX = 80;
                    }
                    int spawnX = unit.x + offsetX + 72 + MathUtil.nextSeededIntAlt(5);
                    int spawnY = unit.y + 40 + MathUtil.nextSeededIntAlt(5);
                    if (i == 0) {
                        spawnY = unit.y - 40;
                    } else if (i == 2) {
                        spawnY = unit.y + 40;
                    } else if (i == 1) {
                        spawnY = unit.y;
                    }
                    if (unit.team == 1) {
                        spawnX = unit.x - offsetX - 72 + MathUtil.nextSeededIntAlt(5);
                    }
                    GameConfig2.getInstance().spawnSummonUnit(effectCode, duration, seed, unit, spawnX, spawnY, unit.unitId, order);
                }
            }
            // Every kind-4 path is one-shot: the effect is released after spawning, whatever the
            // direction.
            this.releaseEffect(effect);
        } else if (kind == 1) {
            // Charge slots: amount is flat in mode 0 or value percent of baseValue in mode 1, and
            // slot indexes the unit's charge arrays.
            int amount = 0;
            if (effect.mode == 0) {
                amount = (int) scale;
            } else if (effect.mode == 1) {
                amount = (int) ((float) attackPower * scale / 100.0F);
            }
            if (direction == 0) {
                // If chargeMax is still 0, the first application sets charge, max and last all to
                // amount. Later ones add to charge, capped at max. Example: an empty slot given 50
                // becomes 50/50; giving 30 next leaves charge at 50 and sets chargeLast to 30.
                if (unit.chargeMax[slot] != 0) {
                    unit.charge[slot] += amount;
                    if (unit.charge[slot] > unit.chargeMax[slot]) {
                        unit.charge[slot] = unit.chargeMax[slot];
                    }
                    unit.chargeLast[slot] = amount;
                } else {
                    unit.chargeLast[slot] = unit.chargeMax[slot] = unit.charge[slot] = amount;
                }
                GameConfig2.getInstance().refreshStatus(unit);
            } else {
                // Removal zeroes charge and chargeMax but leaves chargeLast as it was.
                unit.charge[slot] = 0;
                unit.chargeMax[slot] = 0;
            }
        } else if (kind == 3) {
            // These bonuses are stored on the effect itself, not on the unit, and are read back by
            // sumAttackBonus and sumDefenseBonus. Removal never takes them below 0.
            if (slot != 3) {
                int value = 0;
                if (effect.mode == 0) {
                    value = (int) scale;
                } else if (effect.mode == 1) {
                    value = (int) ((float) attackPower * scale / 100.0F);
                }
                if (direction == 0) {
                    effect.attackBonus += value;
                } else {
                    effect.attackBonus -= value;
                    if (effect.attackBonus < 0) {
                        effect.attackBonus = 0;
                    }
                }
            } else if (slot == 3) {
                int value = (int) scale;
                if (direction == 0) {
                    effect.defenseBonus += value;
                } else {
                    effect.defenseBonus -= value;
                    if (effect.defenseBonus < 0) {
                        effect.defenseBonus = 0;
                    }
                }
            }
        } else if (kind == 2) {
            // Only direction 0 does anything here; the matching disable calls are in revertEffect.
            if (direction == 0) {
                if (slot == 0) {
                    unit.enableFirstStatus();
                } else if (slot == 1) {
                    unit.enableSecondStatus();
                }
            }
        }
    }

    /**
     * Undoes kind-0 changes with the signs of applyEffect reversed, so direction 0 subtracts. For
     * slots 0 to 5, mode 0 is not undone. Percentages are recomputed from the current maximum: 10%
     * applied at maxHp 1000 added 100, but undoing it at maxHp 1200 removes 120.
     */
    public void revertEffect(SkillEffect effect, BattleUnit unit, int direction) {
        int kind = effect.ownerId;
        int slot = effect.slot;
        int mode = effect.mode;
        float scale = effect.value;
        int attackPower = effect.baseValue;
        int extra = effect.extraSlot;

        if (kind == 0) {
            if (slot == 0) {
                int maxHp = unit.maxHp;
                int maxMp = unit.maxMp;

                if (mode == 0) {
                    // nothing
                } else if (mode == 1) {
                    int hpDelta = (int) ((float) maxHp * scale / 100.0F);
                    int mpDelta = (int) ((float) maxMp * scale / 100.0F);
                    if (direction == 0) {
                        unit.hp -= hpDelta;
                        unit.mp -= mpDelta;
                    } else {
                        unit.hp += hpDelta;
                        unit.mp += mpDelta;
                    }
                }
            } else if (slot == 1) {
                int maxHp = unit.maxHp;
                if (mode == 0) {
                    // nothing
                } else if (mode == 1) {
                    int hpDelta = (int) ((float) maxHp * scale / 100.0F);
                    if (direction == 0) {
                        unit.hp -= hpDelta;
                    } else {
                        unit.hp += hpDelta;
                    }
                }
            } else if (slot == 2) {
                int maxMp = unit.maxMp;
                if (mode == 0) {
                    // nothing
                } else if (mode == 1) {
                    int mpDelta = (int) ((float) maxMp * scale / 100.0F);
                    if (direction == 0) {
                        unit.mp -= mpDelta;
                    } else {
                        unit.mp += mpDelta;
                    }
                }
            } else if (slot == 3) {
                int maxEnergy = unit.maxGauge;
                if (mode == 0) {
                    // nothing
                } else if (mode == 1) {
                    int energyDelta = (int) ((float) maxEnergy * scale / 100.0F);
                    if (direction == 0) {
                        unit.gauge -= energyDelta;
                    } else {
                        unit.gauge += energyDelta;
                    }
                }
            } else if (slot == 5) {
                int maxShield = unit.maxShield;
                if (mode == 0) {
                    // nothing
                } else if (mode == 1) {
                    int shieldDelta = (int) ((float) maxShield * scale / 100.0F);
                    if (direction == 0) {
                        unit.shieldValue -= shieldDelta;
                    } else {
                        unit.shieldValue += shieldDelta;
                    }
                }
            } else if (slot == 6) {
                int speed = unit.moveSpeed;
                int speedDelta = (int) scale;
                if (direction == 0) {
                    unit.moveSpeed -= speedDelta;
                } else {
                    unit.moveSpeed += speedDelta;
                }
            } else if (slot == 7) {
                int range = unit.rangeB;
                int rangeDelta = (int) scale;
                if (direction == 0) {
                    unit.rangeB -= rangeDelta;
                } else {
                    unit.rangeB += rangeDelta;
                }
            } else if (slot == 8) {
                int debuffCount = unit.debuffCount;
                int debuffDelta = (int) scale;
                if (direction == 0) {
                    unit.debuffCount -= debuffDelta;
                } else {
                    unit.debuffCount += debuffDelta;
                }
            } else if (slot == 9) {
                int barrier = unit.barrier;
                int barrierDelta = (int) scale;
                if (direction == 0) {
                    unit.barrier -= barrierDelta;
                } else {
                    unit.barrier += barrierDelta;
                }
            }
        } else if (kind == 100) {
            // Acts only for a nonzero direction and picks the cleanup from extraSlot. Values 6 to
            // 9 clear the skill overlay; 5 resets mode and the overlay; 3 resets mode only. In
            // each case the slot is cleared if it is active.
            if (slot == 10 && direction != 0) {
                if (extra < 10 && extra >= 6) {
                    GameConfig2.getInstance().clearSkillOverlay(unit, unit.unitId);
                    if (unit.isSlotActive(extra)) {
                        unit.clearSlot(extra);
                    }
                } else if (extra == 5) {
                    unit.mode = 0;
                    GameConfig2.getInstance().clearOverlay(unit);
                    if (unit.isSlotActive(5)) {
                        unit.clearSlot(5);
                    }
                } else if (extra == 3) {
                    unit.mode = 0;
                    if (unit.isSlotActive(extra)) {
                        unit.clearSlot(extra);
                    }
                }
            }
        } else if (kind == 99) {
            if (slot == 11 && direction == 0) {
                // Prepares the per-tick damage that tickEffects uses: value percent of baseValue,
                // at least 1, so baseValue 300 with value 5 gives 15. Mode 2 stores 0 because its
                // damage is worked out from current HP at each tick.
                if (effect.mode == 0 || effect.mode == 1) {
                    effect.amount = (int) ((float) attackPower * scale / 100.0F);
                    if (effect.amount < 1) {
                        effect.amount = 1;
                    }
                } else if (effect.mode == 2) {
                    effect.amount = 0;
                }
            }
        } else if (kind == 2) {
            if (direction == 0) {
                if (slot == 0) {
                    unit.disableFirstStatus();
                } else if (slot == 1) {
                    unit.disableSecondStatus();
                }
            }
        }
    }

    /**
     * Returns the first effect with this id in cursor order, or null. The cursor is moved as a
     * side effect.
     */
    public SkillEffect findEffect(int targetId) {
        this.effects.resetCursor();
        while (this.effects.hasNext()) {
            SkillEffect effect = this.effects.next();
            if (effect.id == targetId) {
                return effect;
            }
        }
        return null;
    }

    public int sumAttackBonus() {
        if (this.effects.size() > 0) {
            int total = 0;
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // Only ownerId 3 effects outside slot 3 count toward the attack total.
                total = effect.ownerId == 3 && effect.slot != 3 ? total + effect.attackBonus : total;
            }
            return total;
        }
        return 0;
    }

    public float sumDefenseBonus() {
        if (this.effects.size() > 0) {
            float total = 0.0F;
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // Each match replaces total instead of adding to it, so the result is the
                // defenseBonus of the last ownerId 3, slot 3 effect in cursor order. With bonuses
                // 5 and then 8 it returns 8.
                total = effect.ownerId == 3 && effect.slot == 3 ? effect.defenseBonus : total;
            }
            return total;
        }
        return 0.0F;
    }

    public void releaseEffect(SkillEffect effect) {
        // A null effect is ignored. Otherwise the effect is unlinked through its stored node and
        // handed back to the pool, so the caller must not use it afterwards.
        if (effect != null) {
            this.effects.removeNode(effect.node);
            this.returnEffect(effect);
        }
    }

    public void applyAllEffects(BattleUnit unit) {
        if (this.effects.size() > 0) {
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // Every effect whose SkillTable sign is 1 is started and released during the same
                // scan.
                if (SkillTable.getSign(effect.id) == 1) {
                    unit.onEffectStart(effect);
                    this.releaseEffect(effect);
                }
            }

        }
    }

    // Only the last effect in the list is considered.
    public void applyNextEffect(BattleUnit unit) {
        if (this.effects.size() > 0) {
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // Skips forward until hasNext is false, so only the final element reaches the
                // checks below. If that element's sign is not 1, nothing happens.
                if (this.effects.hasNext()) {
                    continue;
                }
                if (SkillTable.getSign(effect.id) != 1) {
                    return;
                }
                // For ownerId 1, the charge slot (0 to 4) is emptied before onEffectStart runs.
                if (effect.ownerId == 1) {
                    if (effect.slot == 0) {
                        unit.chargeMax[0] = unit.charge[0] = 0;
                    } else if (effect.slot == 1) {
                        unit.chargeMax[1] = unit.charge[1] = 0;
                    } else if (effect.slot == 2) {
                        unit.chargeMax[2] = unit.charge[2] = 0;
                    } else if (effect.slot == 3) {
                        unit.chargeMax[3] = unit.charge[3] = 0;
                    } else if (effect.slot == 4) {
                        unit.chargeMax[4] = unit.charge[4] = 0;
                    }
                }
                unit.onEffectStart(effect);
                this.releaseEffect(effect);
                return;
            }

        }
    }

    public void applyAllBuffs(BattleUnit unit) {
        if (this.effects.size() > 0) {
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // Every effect whose sign is -1 is ended through onEffectEnd and released.
                if (SkillTable.getSign(effect.id) == -1) {
                    unit.onEffectEnd(effect);
                    this.releaseEffect(effect);
                }
            }
        }
    }

    public boolean hasPendingHeal(BattleUnit unit) {
        if (this.effects.size() > 0) {
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                // True as soon as any effect has sign -1, slot 10 and a SkillTable slot of 2.
                if (SkillTable.getSign(effect.id) == -1 && effect.slot == 10 && SkillTable.getSlot(effect.id) == 2) {
                    return true;
                }
            }

        }
        return false;
    }

    // Only the last effect in the list is considered.
    public void removeNextEffect(BattleUnit unit) {
        if (this.effects.size() > 0) {
            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                SkillEffect effect = this.effects.next();
                if (this.effects.hasNext()) {
                    continue;
                }
                // The last effect is ended and released only when its sign is -1; any other sign
                // leaves the list unchanged.
                if (SkillTable.getSign(effect.id) == -1) {
                    unit.onEffectEnd(effect);
                    this.releaseEffect(effect);
                    return;
                }
            }

        }
    }

    public void tickEffects(BattleUnit unit) {
        if (this.effects.size() > 0) {
            SkillEffect effect;

            this.effects.resetCursor();
            while (this.effects.hasNext()) {
                effect = this.effects.next();
                int effectId = effect.id;
                int effectKind = SkillTable.getCategory(effectId);
                SkillTable.prepare(effectId);
                int effectSign = SkillTable.getSign(effectId);

                // Damage over time for category-99 effects with sign -1. It fires when timer % 50
                // == 20, before the decrement, so a timer of 120 hits at 120, 70 and 20.
                if (effectKind == 99 && effectSign == -1) {
                    float floatValue = effect.value;
                    int effectMode = SkillTable.getMode(effectId);

                    if (effectMode == 0) {
                        if (effect.timer % 50 == 20) {
                            int newEnergy = effect.amount;

                            // Damage is skipped unless hp is above 3 plus the damage, but the
                            // number is still drawn. At hp 10 and amount 8 the check 10 > 11
                            // fails.
                            if (unit.hp > 3 + newEnergy) {
                                unit.hp -= newEnergy;
                            }
                            unit.addNamedEffect("d2", 0, 0);
                            GameConfig2.getInstance().drawChtEffect(unit, newEnergy, 0, 3, 0, 1, -1);
                        }
                    } else if (effectMode == 1) {
                        if (effect.timer % 50 == 20) {
                            int newEnergy = effect.amount;

                            if (unit.hp > 3 + newEnergy) {
                                unit.hp -= newEnergy;
                            }
                            unit.showHitEffect();
                            GameConfig2.getInstance().drawChtEffect(unit, newEnergy, 0, 3, 0, 1, -1);
                        }
                    } else if (effectMode == 2 && effect.timer % 50 == 20) {
                        int newEnergy = effect.amount;
                        // Mode 2 takes value percent of the current HP, so hp 800 with value 5
                        // loses 40.
                        int energyLoss = (int) (effect.value * (float) unit.hp / 100.0F);

                        if (unit.hp > 3 + energyLoss) {
                            unit.hp -= energyLoss;
                        }
                        unit.showHitEffect();
                        GameConfig2.getInstance().drawChtEffect(unit, energyLoss, 0, 3, 0, 1, -1);
                    }
                }
                // A timer of 1 drops to 0 here, so the effect ends on this same call.
                --effect.timer;
                if (effect.timer < 1) {
                    // Sign 1 starts the effect, and sign -1 clears its slot (slot 10 only) and
                    // ends it. Any other sign is released without either call.
                    if (SkillTable.getSign(effectId) == 1) {
                        unit.onEffectStart(effect);
                    } else if (SkillTable.getSign(effectId) == -1) {
                        if (effect.slot == 10) {
                            unit.clearSlot(SkillTable.getSlot(effectId));
                        }
                        unit.onEffectEnd(effect);
                    }
                    this.releaseEffect(effect);
                }
            }
        }
    }

    /**
     * Only returns the effect to the pool without unlinking it, so it is for effects that are no
     * longer in the list; releaseEffect does both steps.
     */
    public void returnEffect(SkillEffect effect) {
        this.pool.releaseEffect(effect);
    }

    public void clearEffects() {
        // Empties the list without handing the effects back to the pool.
        this.effects.clear();
    }
}
