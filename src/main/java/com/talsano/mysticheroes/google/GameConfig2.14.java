package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.AtlasCache;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.AttackPool;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillItemData;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class GameConfig2{
    private static GameConfig2 instance;
    public static float speedScale = 1.0F;
    public static int battleMode = 0;
    public static float SPEED_FACTOR_B = 0.75F;
    public static final int ARENA_HEIGHT = 50;
    public static final int GROUND_Y = 439;
    public static final int DEFAULT_STATE = 0;
    public static final int SLOT_COUNT = 8;
    public static int spawnInterval = 10;
    public static int BAR_STEP = 5;
    public int[] aliveCount;
    public AtlasCache actionScheduler;
    public AtlasRegions battleEffects;
    public AtlasRegions attackEffectSprite;
    public AttackPool attackResolver;
    public static float damageScale;
    public static boolean autoBattle = false;
    public static int ATTACK_CHANCE = 50;
    public static int activeTickCount;
    public static int battlePhase;
    /**
     * Applies one attack record to a unit. Despite the parameter names, the unit passed as
     * attacker is the one that takes damage, and target.attacker is the source. Returns -10 only
     * when the hit kills a category 10 unit; every other path returns 0. flatBonus is compared
     * with x to choose a push direction and is passed to jumpUnit, so here it acts as a horizontal
     * position. pctBonus only feeds the damage calculations.
     */
    public final int performAttack(BattleUnit attacker, AttackInfo target, int flatBonus, int pctBonus) {
        if (attacker == null) {
            return 0;
        }
        if (attacker.unitKind == 100) {
            return 0;
        }
        else {
            boolean skip = (target.flags == 1);
            int baseDamage = target.timer;

            // A roll that succeeds here ends the attack with a zero-value effect and no damage.
            // Skipped records never roll.
            if (!skip && rollHitChance(target.maxBuffCount, target.debuffCount, attacker.cellRow, attacker.cellCol)) {
                drawChtEffect(attacker, 0, 0, 0, 0, 0, 0);
                return 0;
            }
            // Damage applies only in battle phase 5, to a unit whose slot state is not -1 and that
            // is not blocked.
            if ((attacker.slotState != -1) && (!attacker.isBlocked) && (battlePhase == 5)) {
                if (!skip) {
                    baseDamage = resolveDamageValue(attacker, target.attacker, baseDamage, pctBonus);
                }
                int[] dmg = calcDamage(target.attacker, attacker, baseDamage, pctBonus, target.classId, target.buffCount);
                int totalDmg = dmg[0] + dmg[1];
                // This roll is made even for skipped records, because its result also picks the
                // visual variant below. Defense is applied only when the record is not skipped.
                boolean wasHit = rollEvade((int)target.power, (int)target.speed, attacker.cellRow, attacker.cellCol);
                if (!skip && wasHit) {
                    totalDmg = applyDefense(totalDmg, target.rangeA, target.rangeB, attacker.defense);
                    dmg[0] = applyDefense(dmg[0], target.rangeA, target.rangeB, attacker.defense);
                    // dmg[1] is taken as the remainder so the two parts still add up to the
                    // reduced total. For example, a total of 100 split 60/40 that defense lowers
                    // to 80 (first part 48) becomes 48/32.
                    dmg[1] = totalDmg - dmg[0];
                }
                // The minimum of 1 is applied after defense, so any hit that lands deals at least
                // 1. Characters 160 and 107 ignore this total for their hp change, but it still
                // drives the reflect, energy and follow-up values.
                if (totalDmg < 1) {
                    totalDmg = 1;
                }
                if (attacker.characterId == 160) {
                    // Character 160 always loses an eighth of max hp, whatever the damage; maxHp
                    // 800 loses 100.
                    attacker.hp -= attacker.maxHp / 8;
                }
                else if ((attacker.characterId == 107) && (BattleStageManager.battleType == 1)) {
                    attacker.hp = decrementTurns(attacker.maxHp);
                }
                else {
                    attacker.hp -= totalDmg;
                }
                if (!skip) {
                    handleUnitDamaged(attacker);
                }
                BattleUnit src = target.attacker;
                if ((src != null) && (src.category == 10)) {
                    float ratio = src.getReflectRatio();
                    if (ratio > 0.0F) {
                        // The source gains hp equal to ratio percent of the total, at least 1 and
                        // capped at its max hp. A ratio of 25 on 120 damage gives 30.
                        int reflectDmg = (int)(ratio * totalDmg / 100.0F);
                        if (reflectDmg < 1) {
                            reflectDmg = 1;
                        }
                        if (reflectDmg > 0) {
                            src.hp += reflectDmg;
                            if (src.hp > src.maxHp) {
                                src.hp = src.maxHp;
                            }
                            playEffect(src, reflectDmg);
                        }
                    }
                }
                if (attacker.side == 1) {
                    // Energy is added from the clamped total, not from the hp actually lost.
                    addEnergy(totalDmg);
                }
                if (target.state == -1) {
                    if (attacker.facing == 3) {
                        attacker.addHitEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
                    }
                    else {
                        attacker.addHitEffectMirror(attackEffectSprite, 7, StatTables.allStatTables[1], attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
                    }
                }
                else if (target.state < 101) {
                    // State codes below 101 pass 0 as the third argument and codes from 101 up
                    // pass 1. The text key is built from the state number.
                    showUnitText(attacker, "d" + target.state, 0, 0);
                }
                else {
                    showUnitText(attacker, "d" + target.state, 1, 0);
                }
                // Only category 10 units go past this point. Other units take the damage and
                // effects above, but get no floor clamp, death handling or follow-up effect, and
                // the record is not released.
                if (attacker.category == 10) {
                    if (dmg[1] > 0) {
                        if (!wasHit) {
                            drawChtEffect(attacker, dmg[0], dmg[1], 0, 1, 1, dmg[2]);
                        }
                        else {
                            drawChtEffect(attacker, dmg[0], dmg[1], 1, 1, 1, dmg[2]);
                        }
                    }
                    else if (!wasHit) {
                        drawChtEffect(attacker, dmg[0], dmg[1], 0, 0, 1, -1);
                    }
                    else {
                        drawChtEffect(attacker, dmg[0], dmg[1], 1, 0, 1, -1);
                    }
                    // An hpFloor of -1 turns the floor off. It is applied before the death check,
                    // so a floor of 1 or more keeps this hit from killing the unit.
                    if ((attacker.hpFloor > -1) && (attacker.hp < attacker.hpFloor)) {
                        attacker.hp = attacker.hpFloor;
                    }
                    if (attacker.hp < 1) {
                        attacker.hp = 0;
                        if ((GameConfig2.heroes[0] == attacker) && (battleMode == 0)) {
                            setBattlePhase(-10);
                        }
                        // A deathMode of 100 only marks the death as pending and leaves the kill
                        // to later processing.
                        if (attacker.deathMode != 100) {
                            killUnit(attacker);
                        }
                        else {
                            attacker.pendingDeath = true;
                        }
                        if (attacker.tauntTimer > 0) {
                            // The alive count for the unit's side never drops below 0. Clearing
                            // tauntTimer keeps this unit from being counted down here a second
                            // time.
                            if (--aliveCount[attacker.side] < 0) {
                                aliveCount[attacker.side] = 0;
                            }
                            attacker.tauntTimer = 0;
                        }
                        if (attacker.specialId == 99999) {
                            setBubbleText(src, GameChtText.getBattleDefaultText(9), 95);
                            if (src != GameConfig2.heroes[0]) {
                                // The source is set to full and hero 0 to 10 percent, unless the
                                // source is hero 0 itself.
                                setUnitHpPercent(GameConfig2.heroes[0], 10, 10);
                            }
                            setUnitHpPercent(src, 100, 10);
                        }
                        else {
                            applyAutoGuard(src, 6);
                        }
                        // The release at the end of this method is skipped on the kill path.
                        return -10;
                    }
                    else {
                        int atkRestore = target.targetRow;
                        int arc = target.targetCol;
                        int delay = target.delayFrames;
                        // A skipped record rolls with a chance of 0 for its follow-up effect.
                        if (skip) {
                            arc = 0;
                        }
                        int skillChance = target.gridRow;
                        int moveChance = target.gridCol;
                        if (!MathUtil.rollPercentAlt(arc)) {
                            // -1 matches none of the follow-up codes, so only the release at the
                            // end runs.
                            atkRestore = -1;
                        }
                        if (MathUtil.rollPercentAlt(moveChance)) {
                            int timer = target.timer;
                            // Uses the source's attack code when there is a source, and the
                            // record's timer otherwise.
                            attacker.setAttack(target.attacker != null ? target.attacker.attackCode : timer, skillChance, target.startFrame, -1, target.endFrame);
                        }
                        if (atkRestore == 12) {
                            // Chance is 100 normally, 50 for any row state of 0 or above, and 0
                            // for row state 3.
                            int prob = 100;
                            if (attacker.rowState == 3) {
                                prob = 0;
                            }
                            else if (attacker.rowState > -1) {
                                prob = 50;
                            }

                            if (MathUtil.rollPercentAlt(prob)) {
                                if (attacker.attackCharge != 0) {
                                    if (attacker.tryCast(2, 40, false)) {
                                        attacker.playAnim("push", false, 7);
                                        attacker.setAttack(totalDmg, 10, delay, -1, -1);
                                        // Returning here on a successful cast skips the release at
                                        // the end.
                                        return 0;
                                    }
                                }
                                else if (attacker.tryCast(2, 40, false)) {
                                    attacker.playAnim("push", false, 7);
                                    attacker.setAttack(totalDmg, 10, delay, -1, -1);
                                    return 0;
                                }
                            }
                        }
                        else if ((atkRestore != 14) && (atkRestore != 15) && (atkRestore != 16) && (atkRestore != 17)) {
                            if (atkRestore == 6) {
                                if ((attacker.rowState != 3) && (attacker.characterId != 170) && MathUtil.rollPercentAlt(100)
                                        && attacker.tryCast(5, 40, false)) {
                                    attacker.isCasting = true;
                                    attacker.setAttack(totalDmg, 29, delay, -1, -1);
                                    attacker.castFrames = 32;
                                    attacker.hasFlag(5);
                                    // Armor types 11 and 13 get priority 10; all others get 1.
                                    if (attacker.armorType != 11 && attacker.armorType != 13) {
                                        attacker.actionPriority = 1;
                                    }
                                    else {
                                        attacker.actionPriority = 10;
                                    }

                                    instance.playIceEffect(attacker);
                                }
                                // Character 170 is excluded from the block above and always enters
                                // the cast state. When hasFlag(5) is set, priority and the ice
                                // effect are left untouched.
                                if (attacker.characterId == 170) {
                                    attacker.isCasting = true;
                                    attacker.setAttack(totalDmg, 29, delay, -1, -1);
                                    attacker.castFrames = 32;
                                    boolean bHasPassive = attacker.hasFlag(5);
                                    if (!bHasPassive) {
                                        if (attacker.armorType != 11 && attacker.armorType != 13) {
                                            attacker.actionPriority = 1;
                                        }
                                        else {
                                            attacker.actionPriority = 10;
                                        }

                                        instance.playIceEffect(attacker);
                                    }
                                }
                            }
                            else if (atkRestore == 4) {
                                applyPushHit(attacker, 30);
                            }
                            else if (atkRestore == 1) {
                                if ((attacker.rowState != 3) && (attacker.armorType != 14) && (attacker.tryCast(1, 25, false))) {
                                    attacker.playAnim("push", false, 7);
                                }
                            }
                            else if (atkRestore == 2) {
                                if ((attacker.rowState != 3) && (attacker.armorType != 14) && (!attacker.isCasting)) {
                                    jumpUnit(attacker, totalDmg, flatBonus, 10);
                                }
                            }
                            else if (atkRestore == 7) {
                                if (attacker.rowState != 3) {
                                    showUnitText(attacker, "d22", 0, 0);
                                    if (attacker.tryCast(1, 25, false)) {
                                        attacker.playAnim("push", false, 7);
                                        // Each cut keeps 55 percent with integer division, e.g.
                                        // 200 becomes 110 and 37 becomes 20. Repeated procs
                                        // compound.
                                        attacker.statAtk = attacker.statAtk * 55 / 100;
                                        attacker.statDef = attacker.statDef * 55 / 100;
                                        attacker.statCrit = attacker.statCrit * 55 / 100;
                                    }
                                }
                            }
                            else if (atkRestore == 10) {
                                if (attacker.rowState != 3) {
                                    showUnitText(attacker, "d22", 0, 0);
                                    if (attacker.tryCast(3, 95, false)) {
                                        attacker.playAnim("push", false, 7);
                                        attacker.setAttack(totalDmg, 12, delay, -1, -1);
                                    }
                                }
                            }
                            else if (atkRestore == 3) {
                                if ((attacker.unitKind != 45) && (attacker.unitKind != 19)) {
                                    if ((attacker.rowState != 3) && (attacker.tryCast(1, 20, true))) {
                                        attacker.playAnim("push", false, 7);
                                    }
                                    // The hit sprite is shown even when the cast above fails or
                                    // row state is 3. Only unit kinds 45 and 19 skip it.
                                    if (attacker.facing == 3) {
                                        attacker.addHitEffect(attackEffectSprite, 7, StatTables.allStatTables[1], -attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
                                    }
                                    else {
                                        attacker.addHitEffectMirror(attackEffectSprite, 7, StatTables.allStatTables[1], attacker.halfWidth * 3 / 10, -attacker.baseY + 5, 0xFFFFFFFF);
                                    }
                                }
                            }
                            else if (atkRestore == 11) {
                                if (attacker.rowState != 3) {
                                    if (!hasSkill(attacker)) {
                                        attacker.isBlocked = false;
                                        attacker.canRetreat = false;
                                        attacker.playAnim("push", false, 8);
                                        attacker.attackAnim = 19;
                                        attacker.attackFrames = 13;
                                        attacker.pushFlag = true;
                                        attacker.pushFrames = 5;
                                        attacker.pushMode = 0;
                                        attacker.pushSource = null;
                                        // Below 100, sortOrder lets the position in flatBonus pick
                                        // the side. Exactly 100 forces direction 2, and anything
                                        // above forces direction 4.
                                        if (target.sortOrder < 100) {
                                            if (flatBonus > attacker.x) {
                                                attacker.pushDirection = 2;
                                                attacker.setDirection(4);
                                                if (attacker.pushMode == 0) {
                                                    attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
                                                }

                                            }
                                            else {
                                                attacker.pushDirection = 4;
                                                attacker.setDirection(3);
                                                if (attacker.pushMode == 0) {
                                                    attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
                                                }

                                            }
                                        }
                                        else if (target.sortOrder == 100) {
                                            attacker.pushDirection = 2;
                                            attacker.setDirection(4);
                                            if (attacker.pushMode == 0) {
                                                attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
                                            }

                                        }
                                        else {
                                            attacker.pushDirection = 4;
                                            attacker.setDirection(3);
                                            if (attacker.pushMode == 0) {
                                                attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
                                            }

                                        }
                                        // A unit below baseRage + 15 is raised by baseRage + 15
                                        // plus a small random amount, never past 500. Base 20 and
                                        // rage 10 give 45 plus the random part.
                                        if (attacker.rage < attacker.baseRage + 15) {
                                            attacker.rage += attacker.baseRage + 15 + MathUtil.nextSeededNonNegative(3);
                                        }
                                        if (attacker.rage > 500) {
                                            attacker.rage = 500;
                                        }
                                    }
                                }
                                else {
                                    applyPushHit(attacker, 30);
                                }
                            }
                            else if ((atkRestore == 5) || (atkRestore == 8) || (atkRestore == 9)) {
                                if (attacker.rowState != 3) {
                                    // Code 9 ignores comboHits. Codes 5 and 8 fall back to a plain
                                    // push hit while a combo is running.
                                    if ((attacker.comboHits != 0) && (atkRestore != 9)) {
                                        applyPushHit(attacker, 30);
                                    }
                                    else {
                                        boolean bPassive = hasSkill(attacker);
                                        if (!autoBattle && !bPassive) {
                                            attacker.isBlocked = false;
                                            attacker.canRetreat = false;
                                            // With an alternate animation, push2 plays on a 60
                                            // percent roll and push3 otherwise.
                                            if (!attacker.hasAltAnim) {
                                                attacker.playAnim("push2", false, 8);
                                                attacker.attackAnim = 34;
                                                attacker.attackFrames = 20;
                                            }
                                            else {
                                                if (MathUtil.rollPercentAlt(60)) {
                                                    attacker.playAnim("push2", false, 8);
                                                }
                                                else {
                                                    attacker.playAnim("push3", false, 9);
                                                }
                                                attacker.attackAnim = 34;
                                                attacker.attackFrames = 20;
                                            }
                                            attacker.pushFlag = true;
                                            attacker.pushFrames = 5;
                                            attacker.pushMode = 1;
                                            // Code 9 overrides the animation set just above.
                                            if (atkRestore == 9) {
                                                attacker.attackAnim = 39;
                                                attacker.attackFrames = 20;
                                                attacker.pushSource = null;
                                            }
                                            if (target.sortOrder < 100) {
                                                if (flatBonus > attacker.x) {
                                                    attacker.pushDirection = 2;
                                                    attacker.setDirection(4);
                                                    if (attacker.pushMode == 0) {
                                                        attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
                                                    }
                                                    else {
                                                        attacker.addEffectSprite(battleEffects, 14, StatTables.allStatTables[14], attacker.x - 160, attacker.y, 0xFFFFFFFF, true);
                                                    }

                                                }
                                                else {
                                                    attacker.pushDirection = 4;
                                                    attacker.setDirection(3);
                                                    if (attacker.pushMode == 0) {
                                                        attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
                                                    }
                                                    else {
                                                        attacker.addEffectSprite(battleEffects, 14, StatTables.allStatTables[14], attacker.x + 160, attacker.y, 0xFFFFFFFF);
                                                    }

                                                }
                                            }
                                            else if (target.sortOrder == 100) {
                                                attacker.pushDirection = 2;
                                                attacker.setDirection(4);
                                                if (attacker.pushMode == 0) {
                                                    attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x - 92, attacker.y, 0xFFFFFFFF, true);
                                                }
                                                else {
                                                    attacker.addEffectSprite(battleEffects, 14, StatTables.allStatTables[14], attacker.x - 160, attacker.y, 0xFFFFFFFF, true);
                                                }

                                            }
                                            else {
                                                attacker.pushDirection = 4;
                                                attacker.setDirection(3);
                                                if (attacker.pushMode == 0) {
                                                    attacker.addEffectSprite(battleEffects, 13, StatTables.allStatTables[13], attacker.x + 92, attacker.y, 0xFFFFFFFF);
                                                }
                                                else {
                                                    attacker.addEffectSprite(battleEffects, 14, StatTables.allStatTables[14], attacker.x + 160, attacker.y, 0xFFFFFFFF);
                                                }

                                            }
                                            if (attacker.rage < attacker.baseRage + 15) {
                                                attacker.rage += attacker.baseRage + 15 + MathUtil.nextSeededNonNegative(3);
                                            }
                                            if (attacker.rage > 500) {
                                                attacker.rage = 500;
                                            }
                                        }
                                    }
                                    // The d18 text for code 8 shows whenever row state is not 3,
                                    // even if no push was performed.
                                    if (atkRestore == 8) {
                                        showUnitText(attacker, "d18", 0, 0);
                                    }
                                }
                                else {
                                    applyPushHit(attacker, 30);
                                }
                            }
                        }
                        else {
                            int prob = 100;
                            if (attacker.rowState == 3) {
                                prob = 0;
                            }
                            else if (attacker.rowState > -1) {
                                prob = 50;
                            }

                            if (MathUtil.rollPercentAlt(prob)) {
                                // Codes 14 to 17 cast slots 6 to 9. Their attack keys map 14→14,
                                // 15→13, 16→16 and 17→15.
                                if (attacker.tryCast(atkRestore - 8, 40, false)) {
                                    attacker.playAnim("push", false, 7);
                                    int key = atkRestore - 2;
                                    if (atkRestore == 14) {
                                        key = 14;
                                    }
                                    else if (atkRestore == 15) {
                                        key = 13;
                                    }
                                    else if (atkRestore == 16) {
                                        key = 16;
                                    }
                                    else if (atkRestore == 17) {
                                        key = 15;
                                    }
                                    attacker.setAttack(totalDmg, key, delay, -1, -1);
                                    playSkillEffect(attacker, atkRestore);
                                    return 0;
                                }
                            }
                        }
                        // Reached only when the unit survives and no follow-up branch returned
                        // early.
                        attackResolver.releaseAttack(target);
                    }
                }
            }
            else {
                return 0;
            }
        }
        return 0;
    }
    public static BattleUnit[] heroes;
    /**
     * Maps follow-up codes 14 to 17 to scheduler actions. Any other code attaches action 0.
     */
    public void playSkillEffect(BattleUnit target, int skillType) {
        int actionType;
        if (skillType == 14) {
            actionType = 113;
        }
        else if (skillType == 15) {
            actionType = 75;
        }
        else if (skillType == 16) {
            actionType = 24;
        }
        else if (skillType == 17) {
            actionType = 115;
        }
        else {
            actionType = 0;
        }
        actionScheduler.attachTexture(target, actionType, 0);
    }
    public void playSkillAnimation(BattleUnit target, int actionType) {
        actionScheduler.attachTexture(target, actionType, 0);
        // A negative index means the action has no skill data. This only ever sets slowed and
        // never clears it.
        int state = ChtDataManager.getChtData(actionType, 9);
        if ((state > -1) && (SkillManager.skillDataTable[state][0][0] > 1)) {
            target.slowed = true;
        }
    }
    /**
     * Hits up to start neighbours of target, using target as the centre. Only slot state 0 units
     * on entity layer 2 qualify. The range test is a square of 107 on each axis, not a circle.
     */
    public void attackNearbyEnemies(BattleUnit attacker, BattleUnit target, int start, int query, int i, int j, int k) {
        ObjectList2<BattleUnit> neighbors = target.neighbors;
        int count = neighbors.length();
        int hitCount = 0;
        for (int m = 0; m < count; m++) {
            BattleUnit hit = neighbors.get(m);
            if ((hit != null) && (hit.slotState == 0) && (hit != target) && (hit.entityLayer == 2)) {
                int dx = Math.abs(target.x - hit.x);
                int dy = Math.abs(target.y - hit.y);
                if ((dx < 107) && (dy < 107)) {
                    // Splash damage is two thirds of query, rounded down; 90 gives 60, and 1 gives
                    // 0.
                    int reduced = query * 2 / 3;
                    attackTarget(attacker, hit, reduced, i, 0, j, k, 0, 0, 1);
                    hitCount++;
                }
            }
            // The check runs after every neighbour, so start is the hit limit. A start of 0 or
            // less stops after the first neighbour even when nothing was hit.
            if (hitCount > start - 1) {
                break;
            }
        }
    }
    /**
     * Always 0; no bonus is added.
     */
    public int getBonusDamage(BattleUnit target, int base, int attacker, int skillType) {
        return 0;
    }
    /**
     * type packs a family in the thousands and a percent chance in the remainder. 10035 is family
     * 10 with a 35 percent chance, halved to 17 when row state is 0 or above. Results are 0 or
     * -10.
     */
    public int applySkill(BattleUnit target, BattleUnit attacker, int type, int targetX, int targetY, int targetZ) {
        if (type <= 0) {
            return -10;
        }
        int filter1000 = type % 1000;
        if (type / 1000 == 10) {
            int prob = filter1000;
            if (attacker.rowState == 3) {
                prob = 0;
            }
            else if (attacker.rowState > -1) {
                prob = filter1000 / 2;
            }
            if (MathUtil.rollPercentAlt(prob) && (attacker.attackCharge != 0) && (attacker.tryCast(1, 40, false))) {
                attacker.playAnim("push", false, 7);
                attacker.addSkillCast(10, SkillItemData.damageTable[10][5], -1);
                return 0;
            }
            return -10;
        }
        if (type / 1000 == 13) {
            int prob = 100;
            if (attacker.rowState > -1) {
                prob = 50;
            }
            // Family 13 ignores the encoded chance. It rolls only for charged units, at 100, or 50
            // once row state is 0 or above.
            if (MathUtil.rollPercentAlt(attacker.isCharged ? prob : 0)) {
                applyPushHit(attacker, 30);
            }
            return 0;
        }
        if (type / 1000 == 14) {
            int prob = filter1000;
            if (attacker.rowState == 3) {
                prob = 0;
            }
            else if (attacker.rowState > -1) {
                prob = filter1000 / 2;
            }
            // Family 14 always does one of the two: knockback of the target on success, a push hit
            // on the unit otherwise.
            if (MathUtil.rollPercentAlt(prob)) {
                startKnockback(target, attacker);
            }
            else {
                applyPushHit(attacker, 30);
            }
            return 0;
        }
        if (type / 1000 == 9) {
            // Needs a charged unit. A second roll at 100 minus statCrit means a higher statCrit
            // lowers the chance.
            if ((MathUtil.rollPercentAlt(attacker.isCharged ? filter1000 : 0)) && (MathUtil.rollPercentAlt(100 - attacker.statCrit))) {
                attacker.addSkillCast(9, SkillItemData.damageTable[9][5], -1);
                if ((target != null) && (target.faction == 1)) {
                    showUnitText(attacker, "d2", 0, 0);
                }
            }
        } else if (type / 1000 == 31) {
            if ((MathUtil.rollPercentAlt(filter1000)) && (MathUtil.rollPercentAlt(100 - attacker.statCrit))) {
                attacker.addSkillCast(31, SkillItemData.damageTable[31][5], -1);
                if ((target != null) && (target.faction == 1)) {
                    showUnitText(attacker, "d2", 0, 0);
                }
            }
        }
        else if (type / 1000 == 22) {
            // The argument order makes this method's attacker the search centre and its target the
            // damage source.
            attackNearbyEnemies(target, attacker, 5, targetX, targetY, targetZ, -1);
        }
        else if (type / 1000 == 23) {
            attackNearbyEnemies(target, attacker, 5, targetX, targetY, targetZ, 9100);
        }
        else if (type / 1000 == 11) {
            // tryCast is still called for a unit in row state 3, but the skill is then refused.
            if (attacker.tryCast(3, 95, false) && attacker.rowState != 3) {
                attacker.playAnim("push", false, 7);
                attacker.pushFlag = true;
                attacker.addSkillCast(11, SkillItemData.damageTable[11][5], -1);
                return 0;
            }
            return -10;
        }
        else if (type / 1000 == 12) {
            if (attacker.unitKind == 1) {
                int grade = ChtDataManager.getCharacterGrade(attacker.characterId);
                int prob = 0;
                // Grades below 3 always proc; grade 3 gets 80, grade 4 gets 60, and higher grades
                // get 40. An active hpFloor or row state 3 blocks it.
                if (grade < 3) {
                    prob = 100;
                }
                else if (grade == 3) {
                    prob = 80;
                }
                else if (grade == 4) {
                    prob = 60;
                }
                else {
                    prob = 40;
                }
                if (MathUtil.rollPercentAlt((attacker.hpFloor > -1 || attacker.rowState == 3) ? 0 : prob)) {
                    attacker.chargeTime = 25;
                    attacker.tryCast(1, 25, true);
                    attacker.playAnim("push", false, 7);
                    attacker.pushFlag = true;
                    if (target.characterId == 92) {
                        attacker.setAnim(attacker, 129);
                    }
                    else {
                        attacker.setAnim(attacker, 75);
                    }
                    applyBattleStatsForLevel(attacker, attacker.animBase);
                }
            }
        }
        else if (type / 1000 == 32) {
            if (attacker.tryCast(5, 40, false)) {
                attacker.pushFlag = true;
                attacker.addSkillCast(32, SkillItemData.damageTable[32][5], -1);
                return 0;
            }
            return -10;
        }
        else if (type / 1000 == 33) {
            playSound(46, 1.0F);
            addUnitWithFlag(1052, "die", false, 10, attacker.x, attacker.y, 2, 0, 0);
            // Sides are treated as 0 and 1, so side 0 targets side 1 and side 1 targets side 0.
            int damageTarget = 1 - target.side;
            damageArea(attacker.x, attacker.y, target, targetX, 150, 130, damageTarget, -1);
        }
        // Families 9, 31, 22, 23, 12 and 33 reach this even when their effect ran, so -10 alone
        // does not mean nothing happened.
        return -10;
    }
}
