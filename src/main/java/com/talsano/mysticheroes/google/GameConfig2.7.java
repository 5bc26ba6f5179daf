package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.ai.PatrolBehavior;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.effect2.ArrowSkinSet;
import com.talsano.mysticheroes.google.effect2.FrameTable;
import com.talsano.mysticheroes.google.effects.ActiveSkillText;
import com.talsano.mysticheroes.google.effects.AttackInfo;
import com.talsano.mysticheroes.google.effects.AttackSlot;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.effects.PoolManager;
import com.talsano.mysticheroes.google.effects.SkillItemData;
import com.talsano.mysticheroes.google.effects.SkillManager;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui.HeroSlotController;
import com.talsano.mysticheroes.google.util.ObjectList2;
import java.util.HashMap;

/**
 * Static fields are shared by every instance, and several methods work on the static instance
 * rather than this one.
 */
public class GameConfig2 {
    public static int ATTACK_CHANCE = 50;
    public static float frontLineRatio = 0.66F;
    public static float backLineRatio = 0.71F;
    public static final float DAMAGE_RATIO = 0.6f;
    public static final int ARENA_HEIGHT = 50;
    public static final boolean DEBUG_ENABLED = true;
    public static final int GROUND_Y = 439;
    public static int spawnInterval = 10;
    public static int pendingSummonCount;
    public static boolean flagF = false;
    public static int battleMode = 0;
    public static final int LANE_COUNT = 6;
    public static int skillTargetIndex;
    public static int[] unitCounts2;
    public int abilityLockState;
    public boolean isAttackMode;
    public int lastActorIndex;
    public static BattleUnit[] heroes;
    public boolean hasLeaders;
    public static final int STATE_IDLE3 = 0;
    public AIManager unitAnimator;
    public PoolManager effectPanel;
    public HashMap<Integer, ObjectList2<BattleUnit>> unitGroups;
    public ArrowSkinSet arrowSkins;
    public static int[][] slotCharIndex;
    public static int[][] arrangedIds;
    public static int autoMode2;
    public static int autoBattleFlag;
    public static int bossId;
    private static GameConfig2 instance;
    public HeroSlotController autoController;

    /**
     * Normal summon unless the lock is nonzero for group 0, role 10. Lock 1 or 3 blocks it. Lock 2
     * lets one summon through and becomes 3, so the next call is blocked. Other nonzero values
     * summon without changing the lock.
     */
    public void summonUnit(int group, int role, int soundFlag) {
        if (this.abilityLockState == 0 || group != 0 || role != 10) {
            if (soundFlag == 0) {
                playEffect(27, 1.0f);
            }
            // The x is heroes[0] relative to the camera, so heroes must have been created with
            // leaders enabled.
            resetLane(group, role, 15, heroes[0].x - MapScroller.cameraX, 0);
            onStart();
            return;
        }
        if (this.abilityLockState == 1 || this.abilityLockState == 3) {
            return;
        }
        if (this.abilityLockState == 2) {
            this.abilityLockState = 3;
        }
        if (soundFlag == 0) {
            playEffect(27, 1.0f);
        }
        resetLane(group, role, 15, heroes[0].x - MapScroller.cameraX, 0);
        onStart();
    }

    public void summonAndRefresh(int group, int role, int x) {
        resetLane(group, role, 15, x, 0);
        onStart();
    }

    public void summonUnitQuiet(int group, int role, int x) {
        resetLane(group, role, 15, x, 0);
    }

    /**
     * A keepCharId of 0 or below becomes -1, so every unit moves except those whose charId is -1.
     */
    public void removeUnitsExcept(int group, int targetGroup, int keepCharId) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        if (keepCharId <= 0) {
            keepCharId = -1;
        }
        int index = 0;
        while (index < unitList.length()) {
            BattleUnit battleUnit = unitList.get(index);
            if (battleUnit.charId != keepCharId) {
                // removing shrinks the list, so the index stays where it is
                removeFromGroup(battleUnit, unitList);
                setupUnit(battleUnit, targetGroup);
            } else {
                index++;
            }
        }
    }

    public void relocateUnit(BattleUnit battleUnit, int fromGroup, int toGroup) {
        removeFromGroup(battleUnit, getUnitList(fromGroup));
        setupUnit(battleUnit, toGroup);
    }

    /**
     * Takes the first unit of sourceGroup, so that list must not be empty. pendingSummonCount
     * drops by one per call and has no lower bound here.
     */
    public void replaceFrontUnit(int group, int slot, int sourceGroup, int targetGroup) {
        ObjectList2<BattleUnit> unitList = getUnitList(sourceGroup);
        ObjectList2<BattleUnit> unitList2 = getUnitList(group);
        BattleUnit battleUnit = unitList.get(0);
        removeFromGroup(battleUnit, unitList);
        // The unit is removed from both the source list and the group list before it is registered
        // in the target group.
        removeFromGroup(battleUnit, unitList2);
        registerUnit(battleUnit, slot, targetGroup);
        setupUnit(battleUnit, targetGroup);
        setTargetGroup(battleUnit);
        if (battleUnit.unitType != 5) {
            this.unitAnimator.setMainAI(battleUnit, 11);
        } else {
            this.unitAnimator.setMainAI(battleUnit, 5);
            battleUnit.aiState = 0;
            battleUnit.role = -1;
            PatrolBehavior.spawnGate = 1;
            PatrolBehavior.waitTimer = 10;
            battleUnit.entryFlag = 1;
        }
        pendingSummonCount--;
    }

    /**
     * Returns the first match, or null when none matches.
     */
    public BattleUnit findUnitById(int group, int charId) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        for (int index = 0; index < unitList.length(); index++) {
            BattleUnit battleUnit = unitList.get(index);
            if (battleUnit.charId == charId) {
                return battleUnit;
            }
        }
        return null;
    }

    /**
     * Returns the first match, or null when none matches.
     */
    public BattleUnit findUnitByTag(int group, int tag) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        for (int index = 0; index < unitList.length(); index++) {
            BattleUnit battleUnit = unitList.get(index);
            if (battleUnit.tag == tag) {
                return battleUnit;
            }
        }
        return null;
    }

    public void killAllUnits(int group) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        for (int index = 0; index < unitList.length(); index++) {
            this.unitAnimator.setMainAI(unitList.get(index), 11);
        }
    }

    /**
     * Only battle type 14 leaves out units with a death state; other types count every listed
     * unit.
     */
    public int countActiveUnits(int group) {
        if (BattleStageManager.battleType != 14) {
            return getUnitList(group).length();
        }
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        int length = unitList.length();
        int count = 0;
        for (int index = 0; index < length; index++) {
            if (unitList.get(index).deathState == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * heroes is static, so this replaces it for every instance; disabling leaves it null.
     */
    private void initLeaderSlots(boolean enabled) {
        this.hasLeaders = enabled;
        heroes = null;
        if (this.hasLeaders) {
            heroes = new BattleUnit[2];
        }
    }

    /**
     * Bits taken as (value % 10000) / 100 decide the formation. 12345 gives 23, so the unit gets
     * formation 2 (1 on side 1). 10050 gives 0, so the passed formation is used.
     */
    public void initUnitState(BattleUnit battleUnit, int side, int charIndex, int formation, int controlMode) {
        battleUnit.canAct = false;
        battleUnit.controlMode = controlMode;
        if (battleUnit.skillIndex > -1 && battleUnit.controlMode == 1) {
        }
        if ((ChtData.CHT_DATA_ALL[charIndex][1] % 10000) / 100 > 0) {
            battleUnit.formation = 2;
            if (side == 1) {
                battleUnit.formation = 1;
            }
        } else {
            battleUnit.formation = formation;
        }
        SkillManager.setupSkills(battleUnit.team, battleUnit, battleUnit.skillIndex, controlMode);
    }

    /**
     * Only units on layer 2 with status 10 and no death state are hit. The group comes from the
     * static instance, not this object.
     */
    public void hitUnitsInRange(int group, int x, int y, int rangeX, int rangeY, int attackType, int damage,
            int effectType, int effectValue, int effectTime, int knockback, int hitDelay, int hitSound,
            int hitFlags) {
        ObjectList2<BattleUnit> units = instance.unitGroups.get(Integer.valueOf(group));
        for (int index = 0; index < units.length(); index++) {
            BattleUnit battleUnit = units.get(index);
            if (battleUnit.entityLayer == 2 && battleUnit.status == 10 && battleUnit.deathState == 0) {
                int dy = y - battleUnit.y;
                if ((dy < 0 ? -dy : dy) < rangeY) {
                    // X distance is taken to the unit's near edge. Unit x 100 with halfWidth 20
                    // and hit x 50 gives edge 80 and dx 30, which hits only when rangeX exceeds
                    // 30.
                    int edgeX = battleUnit.x;
                    if (x < battleUnit.x) {
                        edgeX = battleUnit.x - battleUnit.halfWidth;
                    } else if (x > battleUnit.x) {
                        edgeX = battleUnit.x + battleUnit.halfWidth;
                    }
                    int dx = x - edgeX;
                    // -10: the hit unit left the list, so the same index is checked again
                    if ((dx < 0 ? -dx : dx) < rangeX && attackAt(battleUnit, attackType, damage, x, effectType,
                            effectValue, effectTime, knockback, hitDelay, hitSound, hitFlags) == -10) {
                        index--;
                    }
                }
            }
        }
    }

    /**
     * The spawn position is set again after spawning, and level stats are applied before the AI is
     * set.
     */
    public void spawnSummonUnit(int charIndex, int aiType, int level, BattleUnit owner, int x, int y, int summonIndex, int lifeTime) {
        BattleUnit spawnCharacter = spawnCharacter(charIndex, level, 1, x, y, owner.team, -1, 0, 1);
        spawnCharacter.x = x;
        spawnCharacter.y = y;
        applyBattleStatsForLevel(spawnCharacter, level);
        this.unitAnimator.setMainAI(spawnCharacter, aiType);
        // Chars 212 and 152 are set up as side-2, control mode 1 units after their AI is set.
        if (charIndex == 212 || charIndex == 152) {
            initUnitState(spawnCharacter, 2, charIndex, 0, 1);
        }
        spawnCharacter.targetId = -1;
        spawnCharacter.drawOrder = 98;
        if (charIndex == 108 || charIndex == 287 || charIndex == 288 || charIndex == 179 || charIndex == 230 || charIndex == 212 || charIndex == 152) {
            spawnCharacter.playAnimation("summon", true, 26);
        } else {
            spawnCharacter.playAnimation("standing", true, 26);
        }
        // Lifetime and its maximum start equal.
        spawnCharacter.lifeTime = lifeTime;
        spawnCharacter.maxLifeTime = lifeTime;
        spawnCharacter.isAttacking = false;
        spawnCharacter.actionState = 10;
        spawnCharacter.effectFlag = true;
        spawnCharacter.deathState = 0;
    }

    /**
     * Three modes. With maxTargets 1, a single nearest target is hit. With values below 6 and an
     * attacker set, every valid candidate is hit with no cap; this includes 0 and negatives.
     * Otherwise the capped area loop below runs.
     */
    public void attackTargets(int team, int x, int y, int rangeX, int rangeY, int maxTargets, int hitIndex, AttackInfo attackInfo) {
        ObjectList2<BattleUnit> units = instance.unitGroups.get(Integer.valueOf(team));
        ObjectList2 candidates = new ObjectList2(units.length());
        if (maxTargets == 1) {
            // This pass checks x range only: layer, status, death state and y range are not
            // tested.
            for (int index = 0; index < units.length(); index++) {
                BattleUnit battleUnit = units.get(index);
                int edgeX = battleUnit.x;
                if (x < battleUnit.x) {
                    edgeX = battleUnit.x - battleUnit.halfWidth;
                } else if (x > battleUnit.x) {
                    edgeX = battleUnit.x + battleUnit.halfWidth;
                }
                int dx = x - edgeX;
                if ((dx < 0 ? -dx : dx) < rangeX) {
                    candidates.add(battleUnit);
                }
            }
            int length = candidates.length();
            // When no candidate is in x range, or the nearest one is on another team, nothing
            // returns here. Control falls through to the area loop with maxTargets still 1.
            if (length > 0) {
                // single target: the candidate nearest in y
                int nearestDistance = 9999999;
                BattleUnit nearest = null;
                for (int index = 0; index < length; index++) {
                    BattleUnit candidate = (BattleUnit) candidates.get(index);
                    int dy = y - candidate.y;
                    // Strict less-than keeps the first candidate on a y tie. The 9999999 start
                    // lets any real distance win.
                    if ((dy < 0 ? -dy : dy) < nearestDistance) {
                        nearestDistance = dy < 0 ? -dy : dy;
                        nearest = candidate;
                    }
                }
                if (nearest != null && team == nearest.team) {
                    performAttack(nearest, attackInfo, x, hitIndex);
                    return;
                }
            }
        } else if (maxTargets < 6 && attackInfo.attacker != null) {
            boolean hit = false;
            for (int index = 0; index < units.length(); index++) {
                BattleUnit battleUnit = units.get(index);
                int edgeX = battleUnit.x;
                if (x < battleUnit.x) {
                    edgeX = battleUnit.x - battleUnit.halfWidth;
                } else if (x > battleUnit.x) {
                    edgeX = battleUnit.x + battleUnit.halfWidth;
                }
                int dx = x - edgeX;
                if ((dx < 0 ? -dx : dx) < rangeX) {
                    candidates.add(battleUnit);
                }
            }
            int length2 = candidates.length();
            // The last-target fallback runs only when some candidate was in range but none passed.
            // With no candidates at all, nothing is hit.
            if (length2 > 0) {
                for (int index = 0; index < length2; index++) {
                    BattleUnit candidate = (BattleUnit) candidates.get(index);
                    // The candidates are a separate list, so performAttack returning -10 needs no
                    // index fix here.
                    if (candidate.team == team && canTarget(attackInfo.attacker, candidate)) {
                        performAttack(candidate, attackInfo, x, hitIndex);
                        hit = true;
                    }
                }
                if (!hit) {
                    // nothing in range: fall back to the attacker's last target
                    BattleUnit lastTarget = attackInfo.attacker.lastTarget;
                    if (lastTarget != null && lastTarget.team == team) {
                        performAttack(lastTarget, attackInfo, x, hitIndex);
                    }
                    return;
                }
            }
            return;
        }
        for (int index = 0; index < units.length(); index++) {
            BattleUnit battleUnit = units.get(index);
            if (battleUnit.entityLayer == 2 && battleUnit.status == 10 && battleUnit.deathState == 0) {
                int dy = y - battleUnit.y;
                if ((dy < 0 ? -dy : dy) < rangeY) {
                    int edgeX = battleUnit.x;
                    if (x < battleUnit.x) {
                        edgeX = battleUnit.x - battleUnit.halfWidth;
                    } else if (x > battleUnit.x) {
                        edgeX = battleUnit.x + battleUnit.halfWidth;
                    }
                    int dx = x - edgeX;
                    if ((dx < 0 ? -dx : dx) < rangeX && battleUnit.team == team) {
                        if (performAttack(battleUnit, attackInfo, x, hitIndex) == -10) {
                            index--;
                        }
                        // Each hit on the requested team uses up one target, and the loop stops at
                        // zero.
                        maxTargets--;
                        if (maxTargets < 1) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The hit origin is the attacker's x, so attackInfo.attacker must be set.
     */
    public void attackWithFacing(BattleUnit battleUnit, int hitIndex, AttackInfo attackInfo) {
        performAttack(battleUnit, attackInfo, attackInfo.attacker.x, hitIndex);
    }

    /**
     * Only slot type 100 spawns. The x is capped at mapWidth - edgeMargin - 230. With width 2000
     * and margin 100 the cap is 1670, so 1800 becomes 1670 and 1500 stays.
     */
    public void removeFromLayer(AttackSlot attackSlot) {
        if (attackSlot.slotType == 100) {
            int targetX = attackSlot.targetX;
            int maxX = (MapScroller.mapWidth - MapScroller.edgeMargin) - 230;
            if (targetX <= maxX) {
                maxX = attackSlot.targetX;
            }
            spawnPlayerUnit(177, maxX, 405 + ChtPosition.DEFAULT_CHT_POSITION_Y, attackSlot);
        }
    }

    /**
     * Only units with status 10 are reset; the shared skillTargetIndex is cleared with them.
     */
    public void resetSkillState(BattleUnit battleUnit, AttackSlot attackSlot) {
        if (battleUnit.status == 10) {
            skillTargetIndex = -1;
            battleUnit.actionState = -1;
            battleUnit.playAnimation("skill", false, 5);
            battleUnit.isAttacking = false;
            if (attackSlot.targetX > (MapScroller.mapWidth - MapScroller.edgeMargin) - 230) {
                int maxX = (MapScroller.mapWidth - MapScroller.edgeMargin) - 230;
            }
        }
    }

    /**
     * Runs only for the boss role. Other living units of group 10 switch to AI 10, except the
     * dying unit, heroes[0], and units already in AI state 10 or 15.
     */
    public void handleLeaderDeath(BattleUnit battleUnit) {
        if (battleUnit.role == bossId) {
            this.isAttackMode = true;
            this.lastActorIndex = -1;
            ObjectList2<BattleUnit> unitList = GameConfig2.instance.getUnitList(10);
            int length = unitList.length();
            for (int index = 0; index < length; index++) {
                BattleUnit battleUnit2 = unitList.get(index);
                if (battleUnit2 != battleUnit && battleUnit2.deathState == 0 && battleUnit2.aiState != 15 && battleUnit2.aiState != 10 && battleUnit2 != heroes[0]) {
                    this.unitAnimator.setMainAI(battleUnit2, 10);
                }
            }
        }
    }

    /**
     * Returns the matching unit, or else the last unit scanned; null only for an empty group.
     */
    public BattleUnit findUnitOrLast(int group, int charId) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        BattleUnit battleUnit = null;
        for (int index = 0; index < unitList.size; index++) {
            battleUnit = unitList.get(index);
            if (charId == battleUnit.charId) {
                break;
            }
        }
        return battleUnit;
    }

    /**
     * Looks in group 0 whatever the team is; returns 0 when the slot is empty or no unit matches.
     */
    public int getSlotUnitValue(int team, int slot) {
        int[][] ids = arrangedIds;
        int charId = ids[team][slot];
        if (charId > -1) {
            ObjectList2 units = unitGroups.get(0);
            for (int index = 0; index < units.size; index++) {
                BattleUnit battleUnit = (BattleUnit) units.get(index);
                if (battleUnit.charId == charId) {
                    return battleUnit.grade;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Falls back to level 1 when the slot is empty or no unit matches.
     */
    public int getSlotUnitLevel(int team, int slot) {
        int charId = arrangedIds[team][slot];
        if (charId > -1) {
            ObjectList2 units = unitGroups.get(0);
            for (int index = 0; index < units.size; index++) {
                BattleUnit battleUnit = (BattleUnit) units.get(index);
                if (battleUnit.charId == charId) {
                    return battleUnit.level;
                }
            }
            return 1;
        }
        return 1;
    }

    /**
     * Slot 0 is skipped. The effectShown flag makes start and stop fire once per change of ready,
     * not every refresh.
     */
    public void refreshSlotPanels() {
        for (int slot = 1; slot < StaticData.TOTAL_SLOT_NUM; slot++) {
            if (arrangedIds[0][slot] > -1) {
                int skillIndex = slotCharIndex[0][slot];
                if (skillIndex > -1) {
                    AttackSlot skillStateAt = SkillManager.getSkillStateAt(0, skillIndex);
                    if (skillStateAt != null) {
                        autoController.setHeroMpGauge(slot, skillStateAt.mp, skillStateAt.maxMp);
                        if (!skillStateAt.effectShown && skillStateAt.ready) {
                            skillStateAt.effectShown = true;
                            autoController.startHeroSkillEffect(slot);
                        }
                        if (skillStateAt.effectShown && !skillStateAt.ready) {
                            skillStateAt.effectShown = false;
                            autoController.stopHeroSkillEffect(slot);
                        }
                    }
                }
            }
        }
    }

    public int getSlotIconIndex(int slot) {
        int charIndex = (int) StaticData.chtArrangement[slot][0];
        int iconIndex = -1;
        if (charIndex > -1) {
            int skillIndex = ChtData.CHT_DATA_ALL[charIndex][9];
            if (skillIndex > -1) {
                iconIndex = SkillManager.skillDataTable[skillIndex][0][1];
            }
        }
        return iconIndex;
    }

    /**
     * The team picks the slot entry, but readiness is always checked on team 0.
     */
    public boolean isSlotReady(int team, int slot) {
        int skillIndex = slotCharIndex[team][slot];
        if (skillIndex > -1) {
            return SkillManager.isSkillReadyAt(0, skillIndex);
        }
        return false;
    }

    /**
     * Needs both auto flags equal to 1. Only the first matching unit with controlMode 0 and fewer
     * than 2 casts is used. True means a cast was attempted; performSkill's own result is not
     * passed on.
     */
    public boolean tryAutoCast(int slot, int team, int group, int skillArg) {
        if (autoMode2 == 1 && autoBattleFlag == 1) {
            int skillIndex = slotCharIndex[team][slot];
            int charId = arrangedIds[team][slot];
            if (skillIndex > -1 && charId > -1) {
                ObjectList2 units = unitGroups.get(group);
                for (int index = 0; index < units.size; index++) {
                    BattleUnit battleUnit = (BattleUnit) units.get(index);
                    if (battleUnit.controlMode == 0 && battleUnit.charId == charId && battleUnit.castCount < 2) {
                        performSkill(battleUnit, false, false, -1, skillArg);
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Measured to the unit's centre, not its edge as in the hit tests; a distance equal to range
     * does not count.
     */
    public boolean hasUnitNear(int group, int x, int range) {
        ObjectList2<BattleUnit> unitList = getUnitList(group);
        int length = unitList.length();
        int index = 0;
        while (true) {
            if (index >= length) {
                return false;
            }
            int dx = x - unitList.get(index).x;
            if ((dx < 0 ? -dx : dx) < range) {
                return true;
            }
            index++;
        }
    }

    /**
     * Returns false and changes nothing when the slot is not ready. A castType other than 1 or 10
     * also returns false, after only the skill power reset and effect flag below.
     */
    public boolean performSkill(BattleUnit battleUnit, boolean autoCast, boolean checkRange, int castSource, int skillArg) {
        AttackSlot skillStateAt = SkillManager.getSkillStateAt(battleUnit.team, battleUnit.skillSlot);
        if (!skillStateAt.ready) {
            return false;
        }
        if (!checkRange) {
            // For targetMode 0 the aim point is range ahead of the unit. At x 300 with range 120
            // that is 420 for team 0 and 180 for team 1.
            if (skillStateAt.targetMode == 0) {
                skillStateAt.targetX = battleUnit.x + skillStateAt.range;
                skillStateAt.targetY = battleUnit.y;
                if (battleUnit.team == 1) {
                    skillStateAt.targetX = battleUnit.x - skillStateAt.range;
                }
            }
        } else if (skillStateAt.targetMode == 0) {
            skillStateAt.targetX = battleUnit.x + skillStateAt.range;
            skillStateAt.targetY = battleUnit.y;
            if (battleUnit.team == 1) {
                skillStateAt.targetX = battleUnit.x - skillStateAt.range;
            }
            // With checkRange, the cast happens only if group 1 - team has a unit within range of
            // the aim point, so team must be 0 or 1.
            if (checkRange && !hasUnitNear(1 - battleUnit.team, skillStateAt.targetX, skillStateAt.range)) {
                return false;
            }
        }
        int[] skillData = SkillManager.skillDataTable[skillStateAt.skillId][1];
        // Skill power is reset to its base value before every cast, so earlier changes do not
        // carry into this one.
        battleUnit.skillPower[0] = battleUnit.baseSkillPower[0];
        if (battleUnit.skillTypes[0] == 10) {
            battleUnit.effectFlag = true;
        }
        if (skillStateAt.castType == 1) {
            int skillParam = skillData[5];
            // If resetIfActive fails the cast aborts before power is computed or the slot is
            // cleared.
            if (!effectPanel.resetIfActive(skillStateAt)) {
                return false;
            }
            int power = battleUnit.skillPower[0];
            // Integer maths: attack 250 with power 30 gives 250 + 75 = 325, and with power 33
            // gives 250 + 82 = 332.
            skillStateAt.power = battleUnit.attack + ((battleUnit.attack * power) / 100);
            skillStateAt.damageBase = computeDamageBase(battleUnit);
            skillStateAt.damageBonus = computeDamageBonus(battleUnit);
            skillStateAt.damageScale = computeDamageScale(battleUnit);
            effectPanel.push(skillStateAt);
            if (battleUnit.role == 10 || battleUnit.role == bossId) {
                showFaceMessage(ChtDataManager.getCharacterFaceIcon(skillStateAt.charId), ActiveSkillText.getSkillName(battleUnit.charId), ActiveSkillText.getSkillDescription(battleUnit.charId), 1);
            }
            resetSkillState(battleUnit, skillStateAt);
            skillStateAt.ready = false;
            skillStateAt.charging = false;
            skillStateAt.mp = 0;
            battleUnit.skillCharge = 0;
            return true;
        } else if (skillStateAt.castType == 10) {
            battleUnit.skillCharge = 0;
            if (battleUnit.role == 10 || battleUnit.role == bossId) {
                showFaceMessage(ChtDataManager.getCharacterFaceIcon(skillStateAt.charId), ActiveSkillText.getSkillName(battleUnit.charId), ActiveSkillText.getSkillDescription(battleUnit.charId), 1);
            }
            int charId = skillStateAt.charId;
            int team = battleUnit.team;
            int effectKind = skillData[2];
            if (effectKind == 7) {
                ObjectList2<BattleUnit> unitList = getUnitList(team);
                for (int index = 0; index < unitList.size; index++) {
                    BattleUnit battleUnit2 = unitList.get(index);
                    battleUnit2.skillCharge = 0;
                    // A unit matches on charId plus the slot's owner role. With castSource 100 it
                    // also matches role 10 or bossId; kinds 8 and 4 accept role 10 only.
                    if (battleUnit2.charId == charId && (battleUnit2.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit2.role == 10 || battleUnit2.role == bossId)))) {
                        battleUnit2.effectId = 167;
                        battleUnit2.addEffect(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit2.effectLayer], 5);
                    }
                }
                skillStateAt.ready = false;
                skillStateAt.charging = false;
                skillStateAt.mp = 0;
                return true;
            } else if (effectKind == 8) {
                ObjectList2<BattleUnit> unitList2 = getUnitList(team);
                for (int index = 0; index < unitList2.size; index++) {
                    BattleUnit battleUnit3 = unitList2.get(index);
                    battleUnit3.skillCharge = 0;
                    if (battleUnit3.charId == charId && (battleUnit3.role == skillStateAt.ownerRole || (castSource == 100 && battleUnit3.role == 10))) {
                        int arg = battleUnit3.skillArgs[0];
                        try {
                            battleUnit3.applySkillArg(arg);
                        } catch (IllegalArgumentException e) {
                            return false;
                        }
                    }
                }
                skillStateAt.ready = false;
                skillStateAt.charging = false;
                skillStateAt.mp = 0;
                return true;
            } else if (effectKind == 4) {
                ObjectList2<BattleUnit> unitList3 = getUnitList(team);
                for (int index = 0; index < unitList3.size; index++) {
                    BattleUnit battleUnit4 = unitList3.get(index);
                    battleUnit4.skillCharge = 0;
                    if (battleUnit4.charId == charId && (battleUnit4.role == skillStateAt.ownerRole || (castSource == 100 && battleUnit4.role == 10))) {
                        battleUnit4.addBuff(skillStateAt.buffId, SkillItemData.buffTable[skillStateAt.buffId][5], battleUnit4.skillPower[0], true);
                        onSkillApplied(battleUnit4, skillStateAt);
                        battleUnit4.addEffect(this.arrowSkins, 99999, FrameTable.frameTableP, 0, 0, -1, BattleUnit.layerOffsets[battleUnit4.effectLayer], 5);
                    }
                }
            } else if (effectKind == 0) {
                ObjectList2<BattleUnit> unitList4 = getUnitList(team);
                for (int index = 0; index < unitList4.size; index++) {
                    BattleUnit battleUnit5 = unitList4.get(index);
                    battleUnit5.skillCharge = 0;
                    if (battleUnit5.charId == charId && (battleUnit5.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit5.role == 10 || battleUnit5.role == bossId)))) {
                        battleUnit5.effectId = 167;
                        battleUnit5.skillDuration = skillData[20];
                        battleUnit5.skillValue = battleUnit5.skillPower[0];
                        onSkillApplied(battleUnit5, skillStateAt);
                        battleUnit5.addEffect(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit5.effectLayer], 5);
                    }
                }
            } else if (effectKind != 1) {
                if (effectKind == 5) {
                    ObjectList2<BattleUnit> unitList5 = getUnitList(team);
                    for (int index = 0; index < unitList5.size; index++) {
                        BattleUnit battleUnit6 = unitList5.get(index);
                        battleUnit6.skillCharge = 0;
                        if (battleUnit6.charId == charId && (battleUnit6.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit6.role == 10 || battleUnit6.role == bossId)))) {
                            battleUnit6.effectId = 167;
                            battleUnit6.addEffect(this.arrowSkins, 99999, FrameTable.frameTableH, 0, 0, -1, BattleUnit.layerOffsets[battleUnit6.effectLayer], 5);
                        }
                    }
                }
            } else {
                ObjectList2<BattleUnit> unitList6 = getUnitList(team);
                for (int index = 0; index < unitList6.size; index++) {
                    BattleUnit battleUnit7 = unitList6.get(index);
                    battleUnit7.skillCharge = 0;
                    if (battleUnit7.charId == charId && (battleUnit7.role == skillStateAt.ownerRole || (castSource == 100 && (battleUnit7.role == 10 || battleUnit7.role == bossId)))) {
                        // Role 10 and boss units get effect 167 only in battleMode 1; every other
                        // matched unit always gets it.
                        if (battleUnit7.role == 10 || battleUnit7.role == bossId) {
                            if (battleMode == 1) {
                                battleUnit7.effectId = 167;
                            }
                        } else {
                            battleUnit7.effectId = 167;
                        }
                        if (skillStateAt.effectType == 1) {
                            battleUnit7.useSkill(skillArg);
                        } else if (skillStateAt.effectType == 2) {
                            battleUnit7.useTargetSkill(checkRange, skillArg);
                        } else if (skillStateAt.effectType == 4) {
                            // This buff is added with power 0, while kind 4 passes the unit's
                            // skill power.
                            battleUnit7.addBuff(skillStateAt.buffId, SkillItemData.getValue(skillStateAt.buffId, 5), 0, true);
                        }
                        onSkillApplied(battleUnit7, skillStateAt);
                    }
                }
            }
            skillStateAt.ready = false;
            skillStateAt.charging = false;
            skillStateAt.mp = 0;
            return true;
        } else {
            return false;
        }
    }

    public void onSkillApplied(BattleUnit battleUnit, AttackSlot attackSlot) {
    }

    /**
     * In auto mode, role 10 and boss units never attack from here, nor do units that cannot act.
     */
    public boolean updateAttackCooldown(BattleUnit battleUnit, boolean forced) {
        boolean attacked = false;
        if ((autoMode2 == 1 && (battleUnit.role == 10 || battleUnit.role == bossId)) || !battleUnit.canAct) {
            return false;
        }
        // With cooldown 4, four calls count it down to 0 and the fifth tries to attack. A failed
        // try waits four calls more. A success sets no cooldown here.
        if (battleUnit.attackCooldown < 1) {
            attacked = battleUnit.tryAttack(battleUnit, true, forced);
            if (!attacked) {
                battleUnit.attackCooldown = 4;
            }
            return attacked;
        }
        battleUnit.attackCooldown--;
        return attacked;
    }

    public void onStageEvent(int value) {
    }
}
