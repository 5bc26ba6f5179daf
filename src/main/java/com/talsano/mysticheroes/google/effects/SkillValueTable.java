/*
 * Resolves a skill's value rows by combo id across four tables and applies a level-indexed value
 * to a stat, either as a percentage or by addition.
 */
package com.talsano.mysticheroes.google.effects;

import com.talsano.mysticheroes.google.util.Logger;

public class SkillValueTable {

    public static final int SKILL_TYPE_0 = 0;
    public static final int SKILL_TYPE_3 = 3;
    public static final int SKILL_TYPE_6 = 6;
    public static final int SKILL_TYPE_4 = 4;
    public static final int SKILL_TYPE_5 = 5;
    public static final int SKILL_TYPE_1 = 1;
    public static final int SKILL_TYPE_2 = 2;
    public static final int SKILL_TYPE_SLOW = 6;
    public static final int SKILL_TYPE_10 = 10;
    public static final int SKILL_TYPE_11 = 11;

    public static int[][][]  skillValueTable;

    // combo ids are split over four tables
    public static int[][] getSkillRow(int comboID) {
        // Ids 0 to 199 use this class's table, 200 to 348 SkillTableOne from offset 200, 349 to
        // 492 PositionTable from offset 349, and 493 upward LevelTable from offset 493. For
        // example, 350 reads positions[1].
        if (comboID < 200) {
            return skillValueTable[comboID];
        } else if (comboID < 349) {
            return SkillTableOne.skillTableOneData[comboID-200];
        } else if (comboID < 493) {
            return PositionTable.positions[comboID-349];
        } else {
            return LevelTable.levels[comboID-493];
        }
    }

    // calculation mode 1 applies the value as a percentage, other modes add it
    public static int getSkillValueByLevel(int statValue, int comboID, int skillLv) {
        int row[][] = getSkillRow(comboID);
        // The level value sits at column skillLv+15, so level 1 reads column 16. With mode 1, stat
        // 200 and value 15 give 30; otherwise they give 215.
        int skillValue = row[0][skillLv + 15];

        int calMode = row[0][14];
        int calValue = 0;

        if (calMode == 1) {
            calValue = statValue * skillValue / 100;
        } else {
            calValue = statValue + skillValue;
        }

        return calValue;
    }

    public static int computeSkillValue(int statValue, int comboID, int skillLv, int[] skillBuff) {
        // skillBuff[0] holds the mode flag and level n reads index n. For example, {1, 10, 20} at
        // level 2 uses 20, so stat 300 gives 60.
        int skillValue = skillBuff[(skillLv-1)+1];
        int calValue = 0;

        if (skillBuff[0] == 1) {
            Logger.debug("::::: chtStr="+statValue+" comboID="+comboID+" value="+skillValue+" >>> "+statValue * skillValue / 100+"  skillLV="+skillLv);
            calValue = skillValue * statValue / 100;
        } else {
            calValue = skillValue + statValue;
        }

        return calValue;
    }

}
