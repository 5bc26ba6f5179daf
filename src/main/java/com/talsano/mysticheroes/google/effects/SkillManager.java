/*
 * Turns rows of skillDataTable into per-unit skill settings and shared per-team gauge slots, then
 * charges those gauges during battle. initSkills must run first to allocate the two team slot
 * lists and reset the quick-slot tables. setupSkills then fills each BattleUnit's state arrays,
 * computing values through calcSkillValue; for a mode-1 unit whose first state has kind 0, it
 * reuses the team slot with the same gid or builds one with createSkillState. The charge and bonus
 * methods add to a slot's gauge until it reaches maxGauge, which marks it charged and ready.
 * refCount counts the units sharing a slot, and destroySkills drops the lists.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.arena.RewardTierTable;
import com.talsano.mysticheroes.google.data.ChtData;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.StaticData;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.ObjectList2;

public class SkillManager {

    public static final int SKILL_KIND_NONE = 0;
    public static final int SKILL_KIND_4 = 4;
    public static final int SKILL_KIND_5 = 5;
    public static final int SKILL_KIND_6 = 6;
    public static final int SKILL_KIND_7 = 7;
    public static final int SKILL_KIND_8 = 8;
    public static final int SKILL_KIND_9 = 9;

    public static final int SKILL_STATE_0 = 0;
    public static final int SKILL_STATE_1 = 1;

    public static final int SKILL_TARGET_0 = 0;
    public static final int SKILL_TARGET_1 = 1;
    public static final int SKILL_TARGET_2 = 2;

    public static final int SKILL_OPTION_0 = 0;
    public static final int SKILL_OPTION_1 = 1;
    public static final int SKILL_OPTION_2 = 2;
    public static final int SKILL_OPTION_3 = 3;
    public static final int SKILL_OPTION_4 = 4;

    public static final int MONSTER_SKILL_OPTION_0 = 0;
    public static final int MONSTER_SKILL_OPTION_1 = 1;
    public static final int MONSTER_SKILL_OPTION_2 = 2;
    public static final int MONSTER_SKILL_OPTION_3 = 3;
    public static final int MONSTER_SKILL_OPTION_4 = 4;
    public static final int MONSTER_SKILL_OPTION_5 = 5;

    public static final int SKILL_CHARGE_0 = 0;
    public static final int SKILL_CHARGE_1 = 1;
    /**
     * Equals SKILL_ID_3*333, the column-4 value that makes createSkillState copy a fixed charge
     * value into the slot.
     */
    public static final int SKILL_CHARGE_FIXED = 999;

    public static final int SKILL_TRIGGER_AUTO = 0;
    public static final int SKILL_TRIGGER_FIRST_ATTACK = 1;
    public static final int SKILL_TRIGGER_CHANGE_ACTIVE = 2;

    public static final int ACTIVE_BUFF_1 = 1;
    public static final int ACTIVE_BUFF_10 = 10;

    public static final int SKILL_TYPE_ATTACK = 0;
    public static final int SKILL_TYPE_BUFF = 1;
    public static final int SKILL_TYPE_DEBUFF = 2;
    public static final int SKILL_TYPE_DAMAGE = 3;

    public static final int SKILL_CODE_0 = 0;
    public static final int SKILL_CODE_1 = 1;
    public static final int SKILL_CODE_2 = 2;
    public static final int SKILL_CODE_3 = 3;
    public static final int SKILL_CODE_4 = 4;
    public static final int SKILL_CODE_5 = 5;
    public static final int SKILL_CODE_6 = 6;
    public static final int SKILL_CODE_7 = 7;
    public static final int SKILL_CODE_8 = 8;
    public static final int DEFAULT_SKILL_CODE = 3;

    public static final int NPC_SKILL_CODE_16 = 16;
    public static final int NPC_SKILL_CODE_17 = 17;
    public static final int NPC_SKILL_CODE_18 = 18;
    public static final int NPC_SKILL_CODE_19 = 19;
    public static final int NPC_SKILL_CODE_20 = 20;
    public static final int NPC_SKILL_CODE_21 = 21;
    public static final int NPC_SKILL_CODE_22 = 22;
    public static final int SKILL_STEP_2 = 2;
    public static final int SKILL_STEP_3 = 3;
    public static final int SKILL_STEP_4 = 4;
    public static final int SKILL_STEP_5 = 5;
    public static final int SKILL_STEP_6 = 6;
    public static final int SKILL_STEP_7 = 7;
    public static final int SKILL_STEP_8 = 8;
    public static final int SKILL_STEP_9 = 9;
    public static final int SKILL_STEP_10 = 10;

    public static final int SKILL_MODE_0 = 0;
    public static final int SKILL_MODE_1 = 1;
    public static final int SKILL_MODE_2 = 2;

    public static final int SKILL_ID_1 = 1;
    public static final int SKILL_ID_2 = 2;
    public static final int SKILL_ID_3 = 3;
    public static final int SKILL_ID_4 = 4;
    public static final int SKILL_ID_5 = 5;
    public static final int SKILL_ID_6 = 6;

    /**
     * setupSkills gives active states a limit of 10, and the first state of a mode-1 unit a limit
     * of 110.
     */
    public static final int SKILL_LIMIT_6 = 6;
    public static final int SKILL_LIMIT_10 = 10;
    public static final int SKILL_LIMIT_110 = 110;

    public static final int SKILL_INDEX_0 = 0;
    public static final int SKILL_INDEX_1 = 1;
    public static final int SKILL_INDEX_2 = 2;
    public static final int SKILL_INDEX_3 = 3;
    public static final int SKILL_INDEX_4 = 4;
    public static final int SKILL_INDEX_5 = 5;
    public static final int SKILL_INDEX_6 = 6;
    public static final int SKILL_INDEX_7 = 7;
    public static final int SKILL_INDEX_8 = 8;
    public static final int SKILL_INDEX_9 = 9;
    public static final int SKILL_INDEX_10 = 10;
    public static final int SKILL_INDEX_11 = 11;
    public static final int SKILL_INDEX_12 = 12;
    public static final int SKILL_INDEX_13 = 13;
    public static final int SKILL_INDEX_14 = 14;
    public static final int SKILL_INDEX_15 = 15;

    /**
     * Must be filled before setupSkills, calcSkillValue or createSkillState run, because a null
     * table fails on first access.
     */
    public static int[][][] skillDataTable = null;

    /**
     * Seven groups of five-value rows, holding five, four, six, four, four, four and five rows.
     * Within each group the fifth value is the same in every row.
     */
    public static final int[][][] sseed3 = {
            {
                    {20,60,145,130,100},
                    {330,110,133,128,100},
                    {140,220,121,106,100},
                    {295,60,109,96,100},
                    {620,190, 97,83,100},
            },
            {    {20,60,145,130,159},
                    {330,110,133,128,159},
                    {140,220,121,106,159},
                    {550,190,105,90,159},
            },
            {    {20,60,145,130,49},
                    {190,150,137,122,49},
                    {100,220,129,114,49},
                    {330,110,121,106,49},
                    {470,60,113,98,49},
                    {520,220,105,90,49},
            },
            {    {95,60,145,130,100},
                    {305,110,133,128,100},
                    {215,220,121,106,100},
                    {255,90,109,96,100},
            },
            {    {95,60,145,130,100},
                    {305,110,133,118,100},
                    {215,220,121,106,100},
                    {255,90,109,96,100},
            },
            {    {20,130,145,130,255},
                    {190,130,126,111,255},
                    {360,130,107,92,255},
                    {530,130,88,73,255}
            },
            {    {0,150,145,130,49},
                    {140,150,133,118,49},
                    {280,150,121,106,49},
                    {420,150,109,94,49},
                    {560,150,97,82,49},
            },
    };

    /**
     * Next free quick-slot columns for units placed without a deck position: this one for team 1,
     * the next one for team 0. initSkills resets both, and createSkillState advances them each
     * time it uses one.
     */
    public static int secondSlotCursor;
    public static int firstSlotCursor;

    /**
     * One list per team, indexed 0 and 1, created by initSkills. The index returned by add is
     * stored both in the unit's skillSlot and in the slot's slotIndex, so entries must not be
     * reordered or removed while units refer to them.
     */
    public static ObjectList2<AttackSlot>[] skillSlotsByTeam;
    /**
     * Created with capacity 6 in initSkills and disposed in destroySkills.
     */
    public static ObjectList2<AttackSlot> skillSlotsNpc;

    /**
     * Starts at level 1 and keeps it when no branch matches. With action 0, a deck unit
     * (arrangementIndex above -1) reads its troop stat using column 2 of its arrangement row, and
     * any other unit uses its NPC level. With another action, skillMode 1 or 3 gives the NPC
     * level, 10 reads RewardTierTable, and other modes stay at 1.
     */
    public static final int calcSkillLevel(BattleUnit btUnit, int index, int action, int skillMode) {
        int retSkillLv = 1;
        if (action == SKILL_KIND_NONE) {
            if (btUnit.arrangementIndex > -1) {
                long skillKindID = StaticData.chtArrangement[btUnit.arrangementIndex][2];

                retSkillLv = TroopManager.getStatAt(btUnit.unitId, index, skillKindID);
            } else {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            }
        } else {
            if ( skillMode == SKILL_ID_1) {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            } else if ( skillMode == 10) {
                retSkillLv = RewardTierTable.getTroopValue(btUnit.unitId, index);
            } else if ( skillMode == SKILL_ID_3) {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            }
        }
        return retSkillLv;
    }

    /**
     * Resolves a skill level much like calcSkillLevel and then turns it into a value. With action
     * 0, mode 0 uses the NPC level on the tutorial stage, the troop stat for deck units and the
     * NPC level otherwise, and any other mode uses the NPC level. With action 1, modes 1 and 3 use
     * the NPC level, 10 uses RewardTierTable and other modes use 1. Any other action uses 1.
     */
    public static final int calcSkillValue(BattleUnit btUnit, int skillID, int index, int action, int skillMode, int opt) {
        int retValue = 0;
        int retSkillLv = 0;

        if (action == SKILL_KIND_NONE) {
            if ( skillMode == SKILL_MODE_0) {
                if (GameConfig2.stageId == GameConfig2.TUTORIAL_STAGE_ID) {
                    retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
                } else {
                    if (btUnit.arrangementIndex > -1) {
                        long skillKindID = StaticData.chtArrangement[btUnit.arrangementIndex][2];

                        retSkillLv = TroopManager.getStatAt(btUnit.unitId, index, skillKindID);
                    } else {
                        retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
                    }
                }
            } else {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            }

        } else if (action == 1) {
            if ( skillMode == SKILL_MODE_1) {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            } else if ( skillMode == 10) {
                retSkillLv = RewardTierTable.getTroopValue(btUnit.unitId, index);
            } else if ( skillMode == SKILL_ID_3) {
                retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
            } else{
                retSkillLv = 1;
            }
        } else {
            retSkillLv = 1;
        }

        // setupSkills passes column 3 of the state row as opt, or 10 for the first state's slot
        // value; -99 overrides every branch above with the NPC level.
        if( opt == -99 ){
            retSkillLv = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
        }

        int[] skillRow = skillDataTable[skillID][index + 1];

        int skillValue = 1;
        // Because skillValue is fixed at 1, bonusValue is just the unit's skillBonus; only modes 3
        // and 5 would add it.
        int bonusValue = btUnit.skillBonus * skillValue;
        int calValue = 0;

        // only calculation mode 1 is in use
        int calMode = 1;
        if (calMode == 0) {
            calValue = (retSkillLv-1) * skillValue / 2 + 1;
        }
        else if(calMode == 1){
            // Integer division means levels 1 to 500 give 0, 501 to 1000 give 1 and 1001 gives 2.
            // Level 0 gives -1/500, which Java truncates to 0.
            calValue = (retSkillLv-1) * skillValue / 500;
        }
        else if(calMode == 2){
            calValue = (retSkillLv-1) * skillValue / 2 + 1;
        }
        else if(calMode == 3){
            calValue = (retSkillLv-1) * skillValue * 1 / 10 + bonusValue;
        }
        else if(calMode == 4){
            calValue = (retSkillLv-1) * skillValue * 2 / 10 + 1;
        }
        else if(calMode == 5){
            calValue = (retSkillLv-1) * skillValue * 2 / 10 + bonusValue;
        }
        else if(calMode == 6){
            calValue = 1;
        }
        else if(calMode == 7){
            calValue = 0;
        }
        else if(calMode == 8){
            calValue = 0;
        }
        else if(calMode == 9){
            calValue = (retSkillLv-1) * skillValue / 2 + 1;
        }
        else if(calMode == 10){
            calValue = retSkillLv * skillValue + 1;
        }
        else if(calMode == 11){
            calValue = retSkillLv * skillValue + 1;
        }
        else if(calMode == 12){
            calValue = retSkillLv * skillValue + 1;
        }
        else {
            calValue = 0;
        }
        retValue = calValue;
        return retValue;
    }

    /**
     * Finds the character's skill block through column 9 of CHT_DATA_ALL and reads column index of
     * row 1, the first state's row. getSkillValueB does the same on row 2. A block index of -1
     * there makes the lookup throw.
     */
    public static int getSkillValueA(int chtArrangeIndex, int index) {
        return skillDataTable[ChtData.CHT_DATA_ALL[chtArrangeIndex][9]][1][index];
    }

    public static int getSkillValueB(int chtArrangeIndex, int index) {
        return skillDataTable[ChtData.CHT_DATA_ALL[chtArrangeIndex][9]][2][index];
    }

    /**
     * Row 0 of the unit's block is a header: state count at [0], mode at [1] and link mode at [6].
     * Row i+1 describes state i, and its column 1 picks the setup branch. A -1 in column 9 of
     * CHT_DATA_ALL leaves the unit with zero states. The BattleUnit arrays must hold at least
     * countState entries. unitTeam and skillKind reach calcSkillValue as its action and skillMode
     * arguments, and the unit's id doubles as the CHT_DATA_ALL row.
     */
    public static void setupSkills(int unitTeam, BattleUnit btUnit, int arrangeIndex , int skillKind) {
        int chtArrangeIndex = btUnit.unitId;
        btUnit.currentSkillIndex = -1;
        int skillDataIndex = ChtData.CHT_DATA_ALL[chtArrangeIndex][9];
        btUnit.skillDataIndex = skillDataIndex;
        btUnit.skillStateCount = 0;

        if (skillDataIndex > -1) {
            int countState = skillDataTable[skillDataIndex][0][0];
            int skillMode = skillDataTable[skillDataIndex][0][1];
            btUnit.skillStateCount = countState;
            // Cleared for every unit with a block; only the first state in mode 1 with kind 0 sets
            // it true again below.
            btUnit.hasSkillSlot = false;
            btUnit.linkMode = skillDataTable[skillDataIndex][0][6];

            for (int i = 0; i < countState; i++) {
                // Reset for every state, so only an action-8 state whose effect has kind 2 ends
                // with a non-zero offset.
                btUnit.skillDebuffOffsets[i] = 0;
                int skillAction = skillDataTable[skillDataIndex][i+1][1];
                // Only action 3 fills skillIds and skillPatternCodes. Its charge and cool time
                // both come from column 4, while actions 7, 8 and 9 take the charge from column 2.
                if (skillAction == 3) {
                    btUnit.hasActiveSkill = true;
                    btUnit.skillCharges[i] = skillDataTable[skillDataIndex][i+1][4];
                    btUnit.skillLimits[i] = SKILL_LIMIT_10;
                    btUnit.skillIds[i] = skillDataTable[skillDataIndex][i+1][3];
                    btUnit.skillPatternCodes[i] = skillDataTable[skillDataIndex][i+1][5];
                    btUnit.skillActions[i] = 3;
                    btUnit.skillCoolTimes[i] = skillDataTable[skillDataIndex][i+1][4];
                    btUnit.skillPatternArgs[i] = skillDataTable[skillDataIndex][i+1][5];
                    btUnit.skillEffectIds[i] =  skillDataTable[skillDataIndex][i+1][6];

                    int skillType= skillDataTable[skillDataIndex][i+1][3];
                    btUnit.skillValues[i] = calcSkillValue(btUnit, skillDataIndex, i, unitTeam, skillKind, skillType);
                    // State 0 is skipped because its initial value is written together with its
                    // current value when the team slot is set up.
                    if(i!=0){
                        btUnit.initialSkillValues[i]=btUnit.skillValues[i];
                    }
                } else if (skillAction == 9) {
                    btUnit.hasActiveSkill = true;
                    btUnit.skillCharges[i] = skillDataTable[skillDataIndex][i+1][2];
                    btUnit.skillLimits[i] = SKILL_LIMIT_10;
                    btUnit.skillActions[i] = 3;

                    btUnit.skillCoolTimes[i] = skillDataTable[skillDataIndex][i+1][4];
                    btUnit.skillPatternArgs[i] = skillDataTable[skillDataIndex][i+1][5];
                    btUnit.skillEffectIds[i] =  skillDataTable[skillDataIndex][i+1][6];

                    int skillType= skillDataTable[skillDataIndex][i+1][3];
                    btUnit.skillValues[i] = calcSkillValue(btUnit, skillDataIndex, i, unitTeam, skillKind, skillType);
                    if(i!=0){
                        btUnit.initialSkillValues[i]=btUnit.skillValues[i];
                    }
                } else if (skillAction == 7) {
                    btUnit.hasActiveSkill = true;
                    btUnit.skillCharges[i] = skillDataTable[skillDataIndex][i+1][2];
                    btUnit.skillLimits[i] = SKILL_LIMIT_10;
                    btUnit.skillActions[i] = 3;

                    btUnit.skillCoolTimes[i] = skillDataTable[skillDataIndex][i+1][4];
                    btUnit.skillPatternArgs[i] = skillDataTable[skillDataIndex][i+1][5];
                    btUnit.skillEffectIds[i] =  skillDataTable[skillDataIndex][i+1][6];

                    int skillType= skillDataTable[skillDataIndex][i+1][3];
                    btUnit.skillValues[i] = calcSkillValue(btUnit, skillDataIndex, i, unitTeam, skillKind, skillType);

                    if(i!=0){
                        btUnit.initialSkillValues[i]=btUnit.skillValues[i];
                    }
                }
                else if (skillAction == 8) {
                    btUnit.hasActiveSkill = true;
                    btUnit.skillCharges[i] = skillDataTable[skillDataIndex][i+1][2];
                    btUnit.skillLimits[i] = SKILL_LIMIT_10;
                    btUnit.skillActions[i] = 8;

                    btUnit.skillCoolTimes[i] = skillDataTable[skillDataIndex][i+1][4];
                    btUnit.skillPatternArgs[i] = skillDataTable[skillDataIndex][i+1][5];
                    btUnit.skillEffectIds[i] =  skillDataTable[skillDataIndex][i+1][6];

                    int skillType= skillDataTable[skillDataIndex][i+1][4];
                    int type = -1;
                    // effects of kind 2 carry an option and an amount
                    if( SkillEffectData.effects[skillType][2] == 2){
                        type = btUnit.skillCharges[i];
                        btUnit.skillDebuffOffsets[i] = type-10;

                        btUnit.effectOption = SkillEffectData.effects[skillType][7];
                        btUnit.effectAmount = SkillEffectData.effects[skillType][8];
                    }

                    // Column 3 is read again so that calcSkillValue receives the same opt column
                    // as in the other branches.
                    skillType= skillDataTable[skillDataIndex][i+1][3];
                    btUnit.skillValues[i] = calcSkillValue(btUnit, skillDataIndex, i, unitTeam, skillKind, skillType);

                    if(i!=0){
                        btUnit.initialSkillValues[i]=btUnit.skillValues[i];
                    }
                }

                // State 2's charge is replaced by column 4 after any branch. Values from 51 to 99
                // drop by 10, so 80 becomes 70, while 50 and 100 stay unchanged.
                if( i==2 ){
                    int icool = skillDataTable[skillDataIndex][i+1][4];
                    if(icool>50&&icool<100) icool = icool-10;
                    btUnit.skillCharges[i] = icool;
                }
                if (i == 0) {
                    // In mode 1 the first state is always reset to action 0, with a column-4
                    // charge and limit 110, whatever its branch above set.
                    if ( skillMode== SKILL_MODE_1) {
                        btUnit.skillActions[i] = 0;
                        btUnit.skillCharges[i] = skillDataTable[skillDataIndex][i+1][4];
                        btUnit.skillLimits[i] = SKILL_LIMIT_110;

                        btUnit.skillIds[i] = skillDataTable[skillDataIndex][i+1][3];
                        btUnit.skillPatternCodes[i] = skillDataTable[skillDataIndex][i+1][5];
                        btUnit.hasSkillSlot = skillAction == SKILL_KIND_NONE;

                        // Only this case creates or shares a team gauge slot. Since column 1 is 0
                        // here, none of the action branches above ran for this state.
                        if (skillAction == SKILL_KIND_NONE) {
                            int skillCode = skillDataTable[skillDataIndex][i+1][0];
                            // gid combines the unit group with the skill code
                            int gid = btUnit.unitGroup * 10000 + skillCode;

                            // reuse an existing slot with the same gid
                            AttackSlot state = null;
                            int totalStates = skillSlotsByTeam[btUnit.team].size;
                            // A linear search over the team's slots; state stays non-null only
                            // when the loop breaks on a match.
                            for (int s = 0; s < totalStates; s++) {
                                state = skillSlotsByTeam[btUnit.team].get(s);
                                if (state.gid == gid) {
                                    break;
                                } else {
                                    state = null;
                                }
                            }

                            // Targets 1 and 2 record column 3 as the cast skill. Only target 2
                            // also reads that effect's category and subtype, and it takes the
                            // option and amount only for category 0 effects of kind 2.
                            int skillTarget = skillDataTable[skillDataIndex][i+1][2];
                            if( skillTarget== SKILL_TARGET_2 || skillTarget== SKILL_TARGET_1 ){
                                btUnit.castSkillId = skillDataTable[skillDataIndex][i+1][3];
                            }

                            if( skillTarget== SKILL_TARGET_2 ) {
                                if( btUnit.castSkillId > 0 ){
                                    btUnit.castSkillCategory = SkillEffectData.effects[btUnit.castSkillId][0];
                                    btUnit.castSkillSubType = SkillEffectData.effects[btUnit.castSkillId][1];

                                    int type = SkillEffectData.effects[btUnit.castSkillId][2];
                                    if (btUnit.castSkillCategory==0&& type == 2 ){
                                        btUnit.effectOption = SkillEffectData.effects[btUnit.castSkillId][7];
                                        btUnit.effectAmount = SkillEffectData.effects[btUnit.castSkillId][8];
                                    }
                                }
                            }

                            // The skill code goes into createSkillState's gid parameter, where it
                            // is stored as skillCode, and the target goes into its chargeKind
                            // parameter. The real gid is set afterwards.
                            if (state == null) {
                                state = createSkillState(btUnit.team, btUnit, arrangeIndex, skillCode, skillDataIndex, skillTarget);
                                state.gid = gid;
                                state.groupId = btUnit.unitGroup;
                                state.team = btUnit.team;

                                // Team-0 deck units of group 10 or the special group take the
                                // troop stat at index 0 as the slot level. All other units use the
                                // NPC level, which is forced to 0 when column 0 of their
                                // CHT_DATA_ALL row is 45.
                                if (btUnit.team == 0 && ( btUnit.unitGroup == 10 || btUnit.unitGroup == GameConfig2.specialGroupId ) && btUnit.arrangementIndex != -1) {
                                    state.skillLevel = TroopManager.getStatAt(btUnit.unitId, 0, StaticData.chtArrangement[btUnit.arrangementIndex][2]);
                                } else {
                                    int npcSkillLevel = ChtDataManager.getChtSkillLevelNPC(btUnit.unitId, btUnit.npcLevel);
                                    if ( ChtData.CHT_DATA_ALL[btUnit.unitId][0] == 45 ) {
                                        npcSkillLevel = 0;
                                    }

                                    state.skillLevel = npcSkillLevel;
                                }

                                // opt 10 matches no override, so the level follows unitTeam and
                                // skillKind; with calculation mode 1 the result is (level-1)/500.
                                btUnit.initialSkillValues[0] =btUnit.skillValues[0]= calcSkillValue(btUnit, skillDataIndex, 0, unitTeam, skillKind, 10);
                            } else {
                                // A shared slot only gains a reference; its level, gauge and
                                // maxGauge stay as the first unit set them.
                                acquireSkill(state);

                                btUnit.skillSlot = state.slotIndex;
                                btUnit.initialSkillValues[0] = btUnit.skillValues[0]= calcSkillValue(btUnit, skillDataIndex, 0, unitTeam, skillKind, 10);
                            }

                            int characterSelect = ChtDataManager.getCharacterProperty(chtArrangeIndex);
                            // Every unit sharing the slot writes this field, so the last unit set
                            // up decides its value.
                            state.characterProperty = characterSelect;
                            if( GameConfig2.fixedGaugeMode ){
                                // Overrides the scaled and reduced maxGauge from createSkillState,
                                // including for a slot that was reused.
                                state.maxGauge = 2000;
                            }
                        }
                    }
                }
            }
        }
    }

    public static AttackSlot getSkillState(BattleUnit btUnit) {
        // Returns null for a unit without a slot. The gauge getters below index by skillSlot
        // without checking hasSkillSlot, so they rely on skillSlot being valid.
        return btUnit.hasSkillSlot ? skillSlotsByTeam[btUnit.team].get(btUnit.skillSlot) : null;
    }

    public static AttackSlot getSkillStateAt(int unitTeam, int index) {
        return skillSlotsByTeam[unitTeam].get(index);
    }

    public static void acquireSkill(AttackSlot skillState) {
        skillState.refCount++;
    }

    /**
     * Only decrements the count. Unlike releaseSkillOfUnit, it never clears the gauge, even when
     * the count reaches zero.
     */
    public static void releaseSkill(BattleUnit btUnit) {
        AttackSlot skillState = getSkillState(btUnit);
        if (skillState != null) {
            skillState.refCount--;
        }
    }

    public static void releaseSkillState(AttackSlot state) {
        // Pre-decrement: a count of 1 drops to 0 and resets gauge, charged and ready, while a
        // count of 2 drops to 1 and keeps the charge for the remaining unit.
        if (--state.refCount < 1) {
            state.gauge = 0;
            state.charged = false;
            state.ready = false;
        }
    }

    public static void releaseSkillOfUnit(BattleUnit btUnit) {
        AttackSlot state = getSkillState(btUnit);

        if (state != null) {
            if (--state.refCount < 1) {
                state.gauge = 0;
                state.charged = false;
                state.ready = false;
            }
        }
    }

    public static void chargeTeamSkills(int team, float chargeRate, int unitID) {
        int start = 0;
        // Reads as team == 0 || (team == 1 && teamMode == 1), so slot 0 is skipped for team 0
        // always and for team 1 only in team mode 1.
        if (team == 0 || team == 1 && GameConfig2.teamMode == 1) {
            start = 1;
        }

        for (int i = start; i < skillSlotsByTeam[team].size; i++) {
            AttackSlot state = skillSlotsByTeam[team].get(i);

            if (state.refCount > 0) {

                // The gain is truncated toward zero; a rate of 0.5 gives 55, and rates below about
                // 0.0091 give 0.
                int value = (int) (110 * chargeRate);

                // A charged slot gets nothing more until a release clears charged. Slots with no
                // units (refCount 0) are skipped as well.
                if (!state.charged) {
                    addGauge(state, value, team);
                }
            }
        }
    }

    private static void addGauge(AttackSlot state, int value, int unitID) {
        state.gauge += value;

        // The gauge is clamped to maxGauge, and reaching it sets both charged and ready, which
        // stops further charging by the team loops.
        if (state.gauge >= state.maxGauge) {
            state.gauge = state.maxGauge;
            state.charged = true;
            state.ready = true;
        }
    }

    private static void addScaledGauge(AttackSlot state, int value, int unitID) {
        // the gain is divided twice by the number of entries of the same character
        int chtCount = ChtDataManager.getEntryCount(state.charId);
        if( chtCount > 1 ){
            // For example, a value of 100 with three entries gives 100/3 = 33 and then 33/3 = 11.
            // One entry, or none, leaves the value unchanged.
            value = (value / chtCount) / chtCount;
        }

        state.gauge += value;

        if (state.gauge >= state.maxGauge) {
            state.gauge = state.maxGauge;
            state.charged = true;
            state.ready = true;
        }
    }

    public static void chargeTeamSkillsByRatio(int team, float chargeRate) {
        int start = 0;
        if (team == 0 || team == 1 && GameConfig2.teamMode == 1) {
            start = 1;
        }

        for (int i = start; i < skillSlotsByTeam[team].size; i++) {
            AttackSlot state = skillSlotsByTeam[team].get(i);

            if (state.refCount > 0) {

                // chargeRate is a percentage of this slot's maxGauge; a maxGauge of 1000 at rate
                // 15 gives 150 before the per-character scaling in addScaledGauge.
                int value = (int) (state.maxGauge * chargeRate / 100);

                if (!state.charged) {
                    addScaledGauge(state, value, team);
                }
            }
        }
    }

    /**
     * Adds a fixed gauge amount to the unit's slot, but only when the unit has a slot and the
     * state row at index has kind 0 in column 1. A value of 1 grants 146, 2 grants 550, any other
     * non-zero value grants 110, and 0 grants nothing.
     */
    public static void grantFlatBonus(BattleUnit btUnit, int index, int value) {
        int skillDataIndex = ChtData.CHT_DATA_ALL[btUnit.unitId][9];
        if ( skillDataIndex > -1 ) {
            if ( btUnit.hasSkillSlot ) {
                if (skillDataTable[skillDataIndex][index + 1][1] == SKILL_KIND_NONE) {
                    if (value != 0) {
                        int gaugeGain = 110;
                        if (value == SKILL_ID_1) {
                            gaugeGain = 146;
                        } else if (value == SKILL_ID_2) {
                            gaugeGain = 550;
                        }

                        AttackSlot state = getSkillStateAt(btUnit.team, btUnit.skillSlot);
                        if (state.refCount > 0)
                            addGauge(state, gaugeGain, btUnit.team);
                    }
                }
            }
        }
    }

    /**
     * Works like grantFlatBonus but scales the gain by value as a percentage of maxGauge; for
     * example 1200 * 25 / 100 = 300. The product is computed before the division, so the gain
     * truncates only once.
     */
    public static void grantPercentBonus(BattleUnit btUnit, int index, int value) {
        int skillDataIndex = ChtData.CHT_DATA_ALL[btUnit.unitId][9];
        if ( skillDataIndex > -1 ) {

            if ( btUnit.hasSkillSlot ) {
                if (skillDataTable[skillDataIndex][index + 1][1] == SKILL_KIND_NONE) {
                    if (value != 0) {
                        AttackSlot state = getSkillStateAt(btUnit.team, btUnit.skillSlot);

                        if (state != null) {
                            int gauge = state.maxGauge * value / 100;
                            if (state.refCount > 0)
                                addGauge(state, gauge, btUnit.team);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives 0 when the lookup yields no slot. The same null fallback holds for the gauge and ready
     * getters below.
     */
    public static int getMaxGauge(BattleUnit btUnit) {
        AttackSlot state = getSkillStateAt(btUnit.team, btUnit.skillSlot);

        if (state != null) {
            return state.maxGauge;
        }

        return 0;
    }

    public static int getMaxGaugeAt(int team, int index) {
        AttackSlot state = getSkillStateAt(team, index);

        if (state != null) {
            return state.maxGauge;
        }

        return 0;
    }

    public static int getGauge(BattleUnit btUnit) {
        AttackSlot state = getSkillStateAt(btUnit.team, btUnit.skillSlot);
        if (state != null) {
            return state.gauge;
        }

        return 0;
    }

    public static int getGaugeAt(int team, int index) {
        AttackSlot state = getSkillStateAt(team, index);

        if (state != null) {
            return state.gauge;
        }

        return 0;
    }

    /**
     * ready is set only by the gauge-adding helpers when the gauge reaches maxGauge, and cleared
     * by the release methods once refCount falls below 1.
     */
    public static boolean isSkillReady(BattleUnit btUnit) {
        AttackSlot state = getSkillStateAt(btUnit.team, btUnit.skillSlot);
        if (state != null) {
            return state.ready;
        }

        return false;
    }

    public static boolean isSkillReadyAt(int unitTeam, int index) {
        AttackSlot state = getSkillStateAt(unitTeam, index);
        if (state != null) {
            return state.ready;
        }
        return false;
    }

    /**
     * Creates a slot from the first state row (row 1) of block skillID and appends it to the
     * team's list with one reference. The gid parameter receives a skill code, and chargeKind
     * receives the state's target column.
     */
    private static AttackSlot createSkillState(int unitTeam,
                                              BattleUnit btUnit,
                                              int arrangeIndex,
                                              int gid,
                                              int skillID,
                                              int chargeKind) {
        AttackSlot state = new AttackSlot();
        state.skillDataIndex = skillID;
        state.skillCode = gid;
        state.charged = false;
        state.ready = false;

        state.gauge = 0;
        state.maxGauge = skillDataTable[state.skillDataIndex][1][4];
        // The base gauge is cut by 15% and then scaled, with truncation; for example 1000 * 0.85 *
        // 1.0 gives 850.
        state.maxGauge = (int) (state.maxGauge * 0.85f * GameConfig2.gaugeScale);

        // per-slot reduction of the required charge
        if( arrangeIndex > -1 ) {
            // Team-0 deck slots are always reduced, while enemy deck slots are reduced only in
            // arena battles. For example, a reduction of 0.1 on 850 subtracts 85, leaving 765.
            if( unitTeam==0 ) {
                float reduction = GameConfig2.playerChargeReduction[arrangeIndex];
                int tmp = (int)(state.maxGauge * reduction);
                state.maxGauge-=tmp;
            }else{
                if( BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA ) {
                    float reduction = GameConfig2.enemyChargeReduction[arrangeIndex];
                    int tmp = (int) (state.maxGauge * reduction);
                    state.maxGauge -= tmp;
                }
            }
        }

        state.charId = btUnit.unitId;
        // castType comes from the header row, unlike the other values, which come from the first
        // state row.
        state.castType = skillDataTable[skillID][0][2];

        state.chargeKind = chargeKind;
        state.refCount = 1;
        state.effectId= skillDataTable[state.skillDataIndex][1][6];
        // SKILL_ID_3*333 is 999, the same value as SKILL_CHARGE_FIXED. For such skills, column 3
        // of the first state row is kept as a fixed charge value.
        if( skillDataTable[state.skillDataIndex][1][4] == SKILL_ID_3*333 ) {
            state.fixedChargeValue = skillDataTable[state.skillDataIndex][1][3];
        }

        // In team mode 1 the new slot's flags are cleared and the unit's idle timer reset for both
        // teams; otherwise only team 1 units have the timer reset.
        if( GameConfig2.teamMode == 1 ) {
            state.gauge = 0;
            state.ready = false;
            state.triggered = false;
            state.charged = false;
            btUnit.idleTimer = 0;
        }else{
            if( unitTeam==1 ) {
                btUnit.idleTimer = 0;
            }
        }

        // Charge kinds 0 and 3 target the opposing team, 1 and 2 the unit's own team, and any
        // other value leaves targetTeam at its default.
        if( state.chargeKind == 0 )	  {		state.targetTeam = 1 - btUnit.team;	}
        else if( state.chargeKind == 1 ){	state.targetTeam = (btUnit.team);	}
        else if( state.chargeKind == 2 ){	state.targetTeam = (btUnit.team);	}
        else if( state.chargeKind == 3 ){	state.targetTeam = (1 - btUnit.team);	}

        int idx = skillSlotsByTeam[unitTeam].add(state);

        btUnit.skillSlot=idx;
        state.slotIndex = idx;
        // Deck units fill the quick-slot column of their deck position. Others take the team's
        // cursor column, which grows by one for each such unit and is never checked against the
        // table length here.
        if( arrangeIndex > -1 ) {
            GameConfig2.quickSlotTable[unitTeam][arrangeIndex] = idx;
        }
        else{
            // units without a deck slot take the next free slot of their team
            if( unitTeam==0 ){
                GameConfig2.quickSlotTable[unitTeam][firstSlotCursor] = idx;
                firstSlotCursor++;
            }else{
                GameConfig2.quickSlotTable[unitTeam][secondSlotCursor] = idx;
                secondSlotCursor++;
            }
        }

        return state;
    }

    public static void initSkills() {
        secondSlotCursor = 0;
        // Team 1 cursor units fill from column 0. Team 0 cursor units fill from column 6, or from
        // 7 in arena and infinite tower battles or when the stage deck has 7 slots.
        firstSlotCursor = 6;
        if( BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ARENA || BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER ) {
            firstSlotCursor = 7;
        }
        if(BattleStageManager.stageDeckSlotCount==7){
            firstSlotCursor = 7;
        }

        // Each team list starts with capacity 7. The quick and reserve tables of both teams are
        // then set to -1.
        skillSlotsByTeam = new ObjectList2[2];
        for (int i = 0; i < 2; i++) {
            skillSlotsByTeam[i] = new ObjectList2<>(7);
        }

        skillSlotsNpc = new ObjectList2<>(6);

        for (int s = 0; s < 2; s++) {
            clearSkillSlots(s);
        }
    }

    public static void clearSkillSlots(int team) {
        // -1 marks an entry with no slot.
        for (int i = 0; i < GameConfig2.quickSlotTable[team].length; i++) {
            GameConfig2.quickSlotTable[team][i] = -1;
        }
        for (int i = 0; i < GameConfig2.reserveSlotTable[team].length; i++) {
            GameConfig2.reserveSlotTable[team][i] = -1;
        }
    }

    public static void resetSkills() {
        // Resets only team 1's cursor and tables; both slot lists and all team 0 entries stay as
        // they were.
        secondSlotCursor = 0;
        SkillManager.clearSkillSlots(1);
    }

    public static void destroySkills() {
        System.out.println("########## ChtSkill.clear()");
        int cnt = 2;
        // The lists are disposed and then nulled, so initSkills must run again before any other
        // method here touches a slot.
        for (int i = 0; i < cnt; i++) {
            skillSlotsByTeam[i].dispose();
            skillSlotsByTeam[i] = null;
        }
        skillSlotsByTeam = null;

        skillSlotsNpc.dispose();
        skillSlotsNpc = null;
    }

}
