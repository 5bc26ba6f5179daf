package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.GardenMode.AtlasRegions;
import com.talsano.mysticheroes.google.GardenMode.StatTables;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;

public class GameConfig2 {
    public static final int ARENA_HEIGHT = 50;
    public static int ATTACK_CHANCE = 50;
    public static boolean autoBattle = false;
    public static int BAR_STEP = 5;
    public static int tickInterval = 10;
    public static int battleMode = 0;

    public static boolean isTutorial;
    public AtlasRegions battleEffects;
	public static BattleUnit[] heroes;

    public static final int STATE_IDLE3 = 0;

    public static final int SLOT_COUNT = 8;

    public static int autoMode;

    public static final int GROUND_Y = 439;
    public static int lastDamage;

    public static int activeTickCount;
    public static int battlePhase3;
    public AtlasRegions attackEffectSprite;
    public int[] aliveCount;
    public AIManager unitAnimator;
    public static float speedScale = 1.0F;
    public static float SPEED_FACTOR_B = 0.75F;

    /** 공격자가 대상에게 피해를 입히고 피격 반응(밀림, 반격, 사망)을 처리한다. */
    public final int attackTarget(BattleUnit attacker, BattleUnit defender, int damage, int hitType, int offsetY, int effectId, int reaction, int damageType, int skillAlpha, int damageMod) {
        // Return codes: 0 means nothing happened (miss, inactive target, or processHit declined),
        // -10 means the defender died, 5 means a push knockback started, and 10 means the hit
        // landed with a normal reaction.
        int result;
        // Hits only resolve while battlePhase3 is 5 on a live unit that has a slot. Once the hero
        // dies, the phase becomes -10, so every later call returns 0 without touching anyone.
        if (defender.slotId != -1 && !defender.dead && battlePhase3 == 5) {
            // 빗나감
            if (rollHitChance(attacker.gridX, attacker.gridY, defender.targetGridX, defender.targetGridY)) {
                drawChtEffect(defender, 0, 0, 0, 0, 0, 0);
                result = 0;
            } else {
                linkAttacker(defender, attacker);
                boolean critical = isCritical(attacker.rangeGridX, attacker.rangeGridY, defender.targetGridX, defender.targetGridY);
                // The order matters. The critical multiplier is applied first, then adjustDamage,
                // then calcDamage splits the result. damageParts[2] is only drawn when
                // damageParts[1] is positive.
                int[] damageParts = calcDamage(attacker, defender, adjustDamage(defender, attacker, critical ? criticalDamage(damage, attacker.attackStat, attacker.defenseStat, defender.damageMod) : damage, damageMod), damageMod, attacker.rawDamage, attacker.rawDefense);
                int totalDamage = damageParts[0] + damageParts[1];
                // Every landed hit deals at least 1, so energy gain and life steal below never see
                // zero.
                if (totalDamage < 1) {
                    totalDamage = 1;
                }
                if (attacker != null && attacker.unitType == 10) {
                    float lifeSteal = attacker.lifeStealRate();
                    if (lifeSteal > 0.0F) {
                        // The rate is treated as a percent of the floored total: a rate of 12.5 on
                        // 80 damage heals (int)(10.0) = 10, capped at maxHp.
                        int healAmount = (int) (lifeSteal * totalDamage / 100.0F);
                        if (healAmount > 0) {
                            attacker.hp += healAmount;
                            if (attacker.hp > attacker.maxHp) {
                                attacker.hp = attacker.maxHp;
                            }
                            playEffect(attacker, healAmount);
                        }
                    }
                }
                SkillManager.grantFlatBonus(attacker, 0, 1);
                SkillManager.grantFlatBonus(defender, 0, 2);
                // Only side 0 attackers gain energy. The gain uses totalDamage even when the HP
                // overrides below remove a different amount.
                if (attacker.side == 0) {
                    addEnergy(totalDamage);
                }
                // The overlay offset is 30% of knockbackRange with integer division, so a range of
                // 25 gives 7. It is positive when the attacker stands to the right.
                int knockback = defender.knockbackRange * 3 / 10;
                int offsetX;
                if (attacker.x > defender.x) {
                    offsetX = knockback;
                } else {
                    offsetX = -knockback;
                }
                // 화면 근처에 있을 때만 피해 수치 표시
                boolean hitShown = false;
                // The visible band extends 200 px past the view on each side. Off-screen defenders
                // still take damage, but hitShown stays false, so they get no hit overlay or hit
                // text.
                if (defender.x < MapScroller.centerX + MainGame.viewWidth + 200
                        && defender.x > MapScroller.centerX - 200) {
                    if (damageParts[1] > 0) {
                        if (!critical) {
                            drawChtEffect(defender, damageParts[0], damageParts[1], 0, 1, 1, damageParts[2]);
                        } else {
                            drawChtEffect(defender, damageParts[0], damageParts[1], 1, 1, 1, damageParts[2]);
                        }
                    } else if (!critical) {
                        drawChtEffect(defender, damageParts[0], damageParts[1], 0, 0, 1, -1);
                    } else {
                        drawChtEffect(defender, damageParts[0], damageParts[1], 1, 0, 1, -1);
                    }
                    hitShown = true;
                }
                if (hitShown) {
                    // For hitType 0 the offsetY parameter is replaced. Melee (attackType 1) shifts
                    // it by 20 plus a seeded amount when the attacker's y differs from the
                    // defender's by more than 20, and otherwise leaves it at 0.
                    if (hitType == 0) {
                        if (attacker.attackType == 1) {
                            offsetY = 0;
                            if (attacker.y > defender.y + 20) {
                                offsetY = MathUtil.nextSeededNonNegative(30) + 20;
                            }
                            if (attacker.y < defender.y - 20) {
                                offsetY = -20 - MathUtil.nextSeededNonNegative(30);
                            }
                        } else if (attacker.attackType == 2) {
                            offsetY = MathUtil.nextSeededIntAlt(10);
                        }
                        // The overlay layer is chosen by attacker kind 4 here, but by defender
                        // kind 3 for hitType -1.
                        if (attacker.kind == 4) {
                            defender.drawOverlay(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
                        } else {
                            defender.addOverlayBack(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
                        }
                    } else if (hitType < 0) {
                        if (hitType == -1) {
                            if (defender.kind == 3) {
                                defender.drawOverlay(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
                            } else {
                                defender.addOverlayBack(attackEffectSprite, 7, StatTables.allStatTables[1], offsetX, offsetY - defender.spriteOffset + 5, -1);
                            }
                        }
                    } else if (effectId < 101) {
                        showUnitText(defender, "d" + effectId, 0, 0);
                    } else {
                        showUnitText(defender, "d" + effectId, 1, 0);
                    }
                }
                // These overrides ignore totalDamage. charId 160 always loses an eighth of maxHp
                // (maxHp 400 loses 50 per hit). charId 107 in battleType 1 has hp set outright by
                // calcFixedHp.
                if (defender.charId == 160) {
                    defender.hp -= defender.maxHp / 8;
                } else if (defender.charId == 107 && BattleStageManager.battleType == 1) {
                    defender.hp = calcFixedHp(defender.maxHp);
                } else {
                    defender.hp -= totalDamage;
                }
                updateHpBar(defender);
                // A minHp of -1 disables the floor. Any other value keeps hp at or above it, so
                // the death branch below cannot run while minHp is positive.
                if (defender.minHp > -1 && defender.hp < defender.minHp) {
                    defender.hp = defender.minHp;
                }
                // Death is handled only for unitType 10. Other unit types can drop to zero or
                // below and still go on to processHit.
                if (defender.hp <= 0 && defender.unitType == 10) {
                    defender.hp = 0;
                    if (heroes[0] == defender && battleMode == 0) {
                        setBattlePhase(-10);
                    }
                    // In hitState 100 the kill is deferred through killPending instead of running
                    // now.
                    if (defender.hitState != 100) {
                        killUnit(defender);
                    } else {
                        defender.killPending = true;
                    }
                    // countedAlive makes sure a unit lowers its side's alive count only once, and
                    // the count is clamped so it never goes negative.
                    if (defender.countedAlive > 0) {
                        if (--aliveCount[defender.side] < 0) {
                            aliveCount[defender.side] = 0;
                        }
                        defender.countedAlive = 0;
                    }
                    // For unitCode 99999 the hero is rewarded even when someone else landed the
                    // kill. When the hero is the attacker, it gets only the single 100 reward.
                    if (defender.unitCode == 99999) {
                        showUnitMessage(attacker, GameChtText.getBattleDefaultText(9), 95);
                        if (attacker != heroes[0]) {
                            grantReward(heroes[0], 10, 10);
                        }
                        grantReward(attacker, 100, 10);
                    } else {
                        onKill(attacker, 6);
                    }
                    result = -10;
                } else if (processHit(attacker, defender, reaction, totalDamage, hitType, effectId) == 0) {
                    result = 0;
                } else {
                    // Hit reactions for hitType 0 apply only to unitType 10 defenders. guardState
                    // 0 rolls a push or counter, and any other value rolls only a counter.
                    if (hitType == 0) {
                        if (defender.unitType == 10) {
                            if (defender.guardState == 0) {
                                // Attack motions 1 and 2 take the push path in the else branch.
                                // Any other melee motion gets a 32% counter roll, and only outside
                                // the last three frames and with hitState -1.
                                if (attacker.attackMotion != 1 && attacker.attackMotion != 2) {
                                    if (attacker.attackType == 1 && MathUtil.rollPercentAlt(32) && defender.frame < defender.frameCount - 3
                                            && defender.hitState == -1) {
                                        int chance = 100;
                                        if (defender.buffTier > -1) {
                                            chance = 3300;
                                        }
                                        // This test runs last, so a stunned defender always gets
                                        // 18 before the height cap, whatever buffTier set.
                                        if (defender.stunTimer > 0) {
                                            chance = 18;
                                        }
                                        // 캐릭터 키에 따라 확률 상한 적용
                                        int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
                                        // Height bands pick the cap: above 199 uses [0], 190 to
                                        // 199 uses [1], 180 to 189 uses [2], 170 to 179 uses [3],
                                        // 165 to 169 uses [4], and 160 to 164 uses [5]. At 159 or
                                        // less there is no cap. The cap only lowers chance. The
                                        // same ladder appears in all three reaction branches and
                                        // must stay identical.
                                        if (characterHeight > 159) {
                                            if (characterHeight > 199) {
                                                if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
                                                    chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
                                                }
                                            } else if (characterHeight > 189) {
                                                if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
                                                    chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
                                                }
                                            } else if (characterHeight > 179) {
                                                if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
                                                    chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
                                                }
                                            } else if (characterHeight > 169) {
                                                if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
                                                    chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
                                                }
                                            } else if (characterHeight > 164) {
                                                if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
                                                    chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
                                                }
                                            } else if (characterHeight > 159
                                                    && chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
                                            }
                                        }
                                        // Two independent rolls must both pass. For example, a
                                        // chance of 18 with pushResist 40 succeeds 18% of 60% of
                                        // the time.
                                        if (MathUtil.rollPercentAlt(chance)
                                                && MathUtil.rollPercentAlt(100 - defender.pushResist)) {
                                            tryAttackBack(defender, attacker, 30, 20);
                                        }
                                    }
                                } else {
                                    // The push chance is the larger of pushRate and bonusPushRate.
                                    // In battleMode 0 the hero's weapon slot overrides it to 30 or
                                    // 100, buffTier above -1 scales it to 65% (40 becomes 26), and
                                    // buffTier 3 zeroes it. autoBattle zeroes it in every mode.
                                    int chance = attacker.pushRate;
                                    if (attacker.bonusPushRate > chance) {
                                        chance = attacker.bonusPushRate;
                                    }
                                    if (battleMode == 0) {
                                        if (attacker == heroes[0]) {
                                            if (attacker.weaponSlot == 0) {
                                                chance = 30;
                                            } else {
                                                chance = 100;
                                            }
                                        }
                                        if (defender.buffTier > -1) {
                                            chance = chance * 65 / 100;
                                            if (chance < 0) {
                                                chance = 0;
                                            }
                                        }
                                        if (defender.buffTier == 3) {
                                            chance = 0;
                                        }
                                    }
                                    if (autoBattle) {
                                        chance = 0;
                                    }
                                    // 캐릭터 키에 따라 확률 상한 적용
                                    int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
                                    if (characterHeight > 159) {
                                        if (characterHeight > 199) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
                                            }
                                        } else if (characterHeight > 189) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
                                            }
                                        } else if (characterHeight > 179) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
                                            }
                                        } else if (characterHeight > 169) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
                                            }
                                        } else if (characterHeight > 164) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
                                            }
                                        } else if (characterHeight > 159 && chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
                                            chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
                                        }
                                    }
                                    // Once this roll passes, the method returns 5 even when
                                    // canPush ends up 0 from pushResist or late frames. The
                                    // defender still switches to AI 15 but is not moved.
                                    if (MathUtil.rollPercentAlt(chance)) {
                                        int canPush = 1;
                                        if (defender.animState == 1 && defender.frame > defender.frameCount - 3) {
                                            canPush = 0;
                                        }
                                        if (MathUtil.rollPercentAlt(defender.pushResist)) {
                                            canPush = 0;
                                        }
                                        // prevActionType is saved before switching to AI 15 and is
                                        // not overwritten when the defender is already in 15, so
                                        // the earlier action survives repeated pushes.
                                        if (defender.actionType != 15 && defender.canAct) {
                                            defender.prevActionType = defender.actionType;
                                        }
                                        if (defender.canAct) {
                                            unitAnimator.setMainAI(defender, 15);
                                        }
                                        if (canPush != 0) {
                                            defender.isDefending = false;
                                            if (!defender.isSpecial) {
                                                defender.setAnim("push2", false, 8);
                                                defender.hitReact = true;
                                                defender.pushStage = 5;
                                                // Weapon type 1 gives the heavy push (variant 1,
                                                // animStart 34, stun 20), and everything else gives
                                                // the light one (0, 19, 13). Special units take the
                                                // heavy values for any nonzero weapon type and pick
                                                // push2 or push3 at 60/40.
                                                if (attacker.weaponTypes[attacker.weaponSlot] == 1) {
                                                    defender.spriteVariant = 1;
                                                    defender.animStart = 34;
                                                    defender.stunTimer = 20;
                                                } else {
                                                    defender.spriteVariant = 0;
                                                    defender.animStart = 19;
                                                    defender.stunTimer = 13;
                                                }
                                            } else if (attacker.weaponTypes[attacker.weaponSlot] != 0) {
                                                if (MathUtil.rollPercentAlt(60)) {
                                                    defender.setAnim("push2", false, 8);
                                                } else {
                                                    defender.setAnim("push3", false, 9);
                                                }
                                                defender.hitReact = true;
                                                defender.pushStage = 5;
                                                defender.spriteVariant = 1;
                                                defender.animStart = 34;
                                                defender.stunTimer = 20;
                                            } else {
                                                defender.setAnim("push2", false, 8);
                                                defender.hitReact = true;
                                                defender.pushStage = 5;
                                                defender.spriteVariant = 0;
                                                defender.animStart = 19;
                                                defender.stunTimer = 13;
                                            }
                                            // The defender is pushed away from the attacker and
                                            // turned to face it. The effect sprite sits 92 px or
                                            // 160 px behind the defender, matching the variant.
                                            if (attacker.x > defender.x) {
                                                defender.pushDir = 2;
                                                defender.setDirection(4);
                                                if (defender.spriteVariant == 0) {
                                                    defender.addSprite(battleEffects, 13, StatTables.allStatTables[13], defender.x - 92,
                                                            defender.y, -1, true);
                                                } else {
                                                    defender.addSprite(battleEffects, 14, StatTables.allStatTables[14],
                                                            defender.x - 160, defender.y, -1, true);
                                                }
                                            } else {
                                                defender.pushDir = 4;
                                                defender.setDirection(3);
                                                if (defender.spriteVariant == 0) {
                                                    defender.addSprite(battleEffects, 13, StatTables.allStatTables[13], defender.x + 92,
                                                            defender.y, -1);
                                                } else {
                                                    defender.addSprite(battleEffects, 14, StatTables.allStatTables[14],
                                                            defender.x + 160, defender.y, -1);
                                                }
                                            }
                                            // The gauge is topped up only while below
                                            // knockbackBase + 15, then capped at 500. With base 10
                                            // and gauge 5 it becomes 30 plus a seeded amount.
                                            if (defender.knockbackGauge < defender.knockbackBase + 15) {
                                                defender.knockbackGauge += defender.knockbackBase + 15 + MathUtil.nextSeededNonNegative(3);
                                            }
                                            if (defender.knockbackGauge > 500) {
                                                defender.knockbackGauge = 500;
                                            }
                                            // A melee hero drops its link after a push, so the
                                            // next target is chosen fresh.
                                            if (attacker == heroes[0] && attacker.attackType == 1) {
                                                attacker.linkedUnit = null;
                                            }
                                        }
                                        return 5;
                                    }
                                    // A failed push roll can still give a counter: 25% when
                                    // stunned, otherwise 50%, then scaled by the resist roll and
                                    // allowed only with hitState -1.
                                    if (MathUtil.rollPercentAlt(defender.stunTimer > 0 ? 25 : 50)
                                            && MathUtil.rollPercentAlt(100 - defender.pushResist) && defender.hitState == -1) {
                                        tryAttackBack(defender, attacker, 30, 15);
                                    }
                                }
                            } else {
                                // Buffed guarding defenders still counter, but with hitMod 1
                                // instead of 20.
                                int pushPower = 20;
                                if (defender.buffTier > -1) {
                                    pushPower = 1;
                                }
                                if (defender.hitState == -1 && defender.stateId != 19) {
                                    int chance = 0;
                                    // A defending unit never counters an attacker of its own kind,
                                    // since chance stays 0.
                                    if (defender.isDefending) {
                                        if (attacker.kind != defender.kind) {
                                            if (attacker.attackType == 1) {
                                                if (defender.stunTimer > 0) {
                                                    chance = 25;
                                                } else {
                                                    chance = 70;
                                                }
                                            } else if (attacker.attackType == 2 && defender.stunTimer <= 0) {
                                                chance = 17;
                                            }
                                        }
                                    } else if (attacker.attackType == 1) {
                                        if (defender.stunTimer > 0) {
                                            chance = 17;
                                        } else {
                                            chance = 31;
                                        }
                                    } else if (attacker.attackType == 2) {
                                        chance = 20;
                                        if (defender == heroes[0]) {
                                            chance = 10;
                                        }
                                    }
                                    // 캐릭터 키에 따라 확률 상한 적용
                                    int characterHeight = ChtDataManager.getCharacterHeight(defender.charId);
                                    if (characterHeight > 159) {
                                        if (characterHeight > 199) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[0]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[0];
                                            }
                                        } else if (characterHeight > 189) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[1]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[1];
                                            }
                                        } else if (characterHeight > 179) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[2]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[2];
                                            }
                                        } else if (characterHeight > 169) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[3]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[3];
                                            }
                                        } else if (characterHeight > 164) {
                                            if (chance > BattleStageManager.CHT_HEIGHT_OPTION[4]) {
                                                chance = BattleStageManager.CHT_HEIGHT_OPTION[4];
                                            }
                                        } else if (characterHeight > 159
                                                && chance > BattleStageManager.CHT_HEIGHT_OPTION[5]) {
                                            chance = BattleStageManager.CHT_HEIGHT_OPTION[5];
                                        }
                                    }
                                    if (MathUtil.rollPercentAlt(chance)) {
                                        tryAttackBack(defender, attacker, pushPower, 20);
                                    }
                                }
                            }
                        }
                    } else if (hitType == 1) {
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        System.out.println("*************xxxxxxxxxxxxxxxxxxxx**************");
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        System.out.println("***********************************************");
                        // The && order matters. tryAction runs only after the stun roll passes,
                        // and the push animation also needs guardState 0.
                        if (defender != null && MathUtil.rollPercentAlt(defender.stunTimer > 0 ? 27 : 100)
                                && defender.tryAction(1, 23, true) && defender.guardState == 0) {
                            defender.setAnim("push", false, 7);
                            defender.hitReact = true;
                        }
                    } else if (hitType == -1) {
                        // hitType -1 returns before the counter and retarget logic below.
                        return 10;
                    }
                    // A ranged defender hit by melee always returns 10 here, skipping retarget and
                    // the AI wake-up. The hero counters only in autoMode 1 or the tutorial, and
                    // pushStage 3 blocks it.
                    if (attacker.attackType == 1) {
                        if (defender.attackType == 2) {
                            int canCounter = 1;
                            if (defender == heroes[0]) {
                                if (autoMode != 1) {
                                    canCounter = 0;
                                }
                                if (isTutorial) {
                                    canCounter = 1;
                                }
                            }
                            if (canCounter != 0 && defender.pushStage != 3) {
                                if (defender.actionType != 15 && defender.canAct) {
                                    unitAnimator.setMainAI(defender, 15);
                                }
                                if (MathUtil.rollPercentAlt(38)) {
                                    defender.applyHitEffect(38);
                                }
                                setTarget(defender, attacker);
                                return 10;
                            }
                            return 10;
                        }
                        // 현재 목표보다 공격자가 더 가까우면 목표를 공격자로 바꾼다
                        if (defender.linkedUnit != null && defender != heroes[0] && (distance(Math.abs(attacker.x - defender.x), Math.abs(attacker.y - defender.y))
                                < distance(Math.abs(defender.x - defender.linkedUnit.x), Math.abs(defender.y - defender.linkedUnit.y)) || defender.linkedUnit.unitType != 10)) {
                            setTarget(defender, attacker);
                        }
                    }
                    // An idle-state enemy (side 1, actionType 11) within 690 px of the attacker is
                    // switched to AI 10.
                    if (defender != null && defender.side == 1 && defender.actionType == 11 && defender.attackType != 5 && defender.canAct && attacker != null
                            && Math.abs(attacker.x - defender.x) < 690) {
                        unitAnimator.setMainAI(defender, 10);
                    }
                    result = 10;
                }
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Applies the heavy push with no rolls and does nothing for units where hasSkill is true.
     * spriteVariant is always 1 here. Unlike the path in attackTarget, prevActionType is saved
     * even when the unit cannot act.
     */
    public void startKnockback(BattleUnit attacker, BattleUnit defender) {
        if (!hasSkill(defender)) {
            if (defender.actionType != 15) {
                defender.prevActionType = defender.actionType;
            }
            if (defender.canAct) {
                unitAnimator.setMainAI(defender, 15);
            }

            defender.isDefending = false;
            if (!defender.isSpecial) {
                defender.setAnim("push2", false, 8);
                defender.hitReact = true;
                defender.pushStage = 5;
                defender.spriteVariant = 1;
                defender.animStart = 34;
                defender.stunTimer = 20;
            } else {
                if (MathUtil.rollPercentAlt(60)) {
                    defender.setAnim("push2", false, 8);
                } else {
                    defender.setAnim("push3", false, 9);
                }
                defender.hitReact = true;
                defender.pushStage = 5;
                defender.spriteVariant = 1;
                defender.animStart = 34;
                defender.stunTimer = 20;
            }
            if (attacker.x > defender.x) {
                defender.pushDir = 2;
                defender.setDirection(4);
                if (defender.spriteVariant == 0) {
                    defender.addSprite(battleEffects, 13, StatTables.allStatTables[13], defender.x - 92, defender.y, -1, true);
                } else {
                    defender.addSprite(battleEffects, 14, StatTables.allStatTables[14], defender.x - 160, defender.y, -1, true);
                }
            } else {
                defender.pushDir = 4;
                defender.setDirection(3);
                if (defender.spriteVariant == 0) {
                    defender.addSprite(battleEffects, 13, StatTables.allStatTables[13], defender.x + 92, defender.y, -1);
                } else {
                    defender.addSprite(battleEffects, 14, StatTables.allStatTables[14], defender.x + 160, defender.y, -1);
                }
            }
            // This uses the same top-up-then-cap rule as attackTarget: the gauge is raised only
            // below knockbackBase + 15, and it never exceeds 500.
            if (defender.knockbackGauge < defender.knockbackBase + 15) {
                defender.knockbackGauge += defender.knockbackBase + 15 + MathUtil.nextSeededNonNegative(3);
            }
            if (defender.knockbackGauge > 500) {
                defender.knockbackGauge = 500;
            }
            if (attacker == heroes[0] && attacker.attackType == 1) {
                attacker.linkedUnit = null;
            }
        }
    }

    /**
     * Only pushable units below buffTier 3 react. buffTier 0 to 2 cuts the damage to 70%, floored
     * at 1: 20 becomes 14, and 1 becomes 0, which is raised back to 1.
     */
    public void applyPushHit(BattleUnit unit, int hitDamage) {
        if (unit.pushable != 0 && unit.buffTier < 3) {
            int finalDamage = hitDamage;
            if (unit.buffTier > -1) {
                finalDamage = hitDamage * 70 / 100;
                if (finalDamage < 1) {
                    finalDamage = 1;
                }
            }
            unit.tryAction(1, finalDamage, true);
            unit.setAnim("push", false, 7);
            unit.cooldown = 34;
        }
    }

    /**
     * The first parameter is the unit that reacts. Callers pass the defender here, not the
     * original attacker. Each call spends one hitsLeft, and at below 1 the counter resets with no
     * push. Against a unit of the same kind, the push goes ahead only when the roll fails: 50% of
     * the time, or 38% for the hero in autoMode 0.
     */
    public void tryAttackBack(BattleUnit attacker, BattleUnit target, int hitMod, int threshold) {
        if (!hasSkill(attacker)) {
            attacker.hitsLeft--;
            if (attacker.hitsLeft < 1) {
                attacker.resetCounter();
            } else if (attacker.kind != target.kind || !MathUtil.rollPercentAlt(autoMode == 0 && attacker == heroes[0] ? 62 : 50)) {
                // A unit with cooldown 0 is always pushed. Otherwise the threshold percent
                // decides. applyPushHit sets cooldown to 34, so rapid repeat pushes fall back to
                // the threshold roll.
                if (attacker.cooldown == 0) {
                    applyPushHit(attacker, hitMod);
                } else if (MathUtil.rollPercentAlt(threshold)) {
                    applyPushHit(attacker, hitMod);
                }
            }
        }
    }
}
