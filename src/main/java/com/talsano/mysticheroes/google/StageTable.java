/*
 * Holds static stage data as lookup tables and resolves a stage's text from a mission text pack
 * loaded from the stage_mission file. Each stageTable row is addressed by its index, which also
 * sits in column 0. Column 2 gives the value returned as group or category, and column 11 packs a
 * text row and a sub index as row * 1000 + sub. loadStageMissionText must run before any of the
 * four text getters, because they read stageMissionText, which starts null and is filled only
 * there. The sub-index and group getters read stageTable alone and need no loading.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.battleData.StageMissionText;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.google.gson.Gson;

public class StageTable {
    /**
     * STATE_ constants run from 0 to 11. TYPE_ constants are TYPE_NONE plus powers of two from 1
     * to 64, so they can be combined as bits.
     */
    public static final int STATE_EIGHT = 8;
    public static final int STATE_ELEVEN = 11;
    public static final int STATE_FIVE = 5;
    public static final int STATE_FOUR = 4;
    public static final int STATE_NINE = 9;
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_SEVEN = 7;
    public static final int STATE_SIX = 6;
    public static final int STATE_TEN = 10;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_SIXTEEN = 16;
    public static final int TYPE_SIXTYFOUR = 64;
    public static final int TYPE_THIRTYTWO = 32;
    public static final int TYPE_TWO = 2;
    public static String[][] languageText = null;
    /**
     * Five rows of seven ints, with column 0 holding the row's own index; the remaining columns
     * are identical in every row.
     */
    public static int[][] rewardTable = new int[][]{new int[]{0, 0, 10, 0, 30, 0, 100}, new int[]{1, 0, 10, 0, 30, 0, 100}, new int[]{2, 0, 10, 0, 30, 0, 100}, new int[]{3, 0, 10, 0, 30, 0, 100}, new int[]{4, 0, 10, 0, 30, 0, 100}};
    /**
     * Nine entries, all zero at start.
     */
    public static int[] stageStates = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * 95 rows with indices 0 to 94 and twelve columns each. Column 1 is always a sum of distinct
     * TYPE_ constants, for example 9 = TYPE_EIGHT + TYPE_ONE and 28 = TYPE_SIXTEEN + TYPE_EIGHT +
     * TYPE_FOUR. -1 fills unused columns, and column 10 is 0 in every row. Column 11 is mostly row
     * * 1000, but rows 68 and 69 hold 45000 and 46000, so they share text with rows 45 and 46.
     */
    public static int[][] stageTable = new int[][]{new int[]{0, 1, 1, 2, -1, -1, -1, -1, -1, -1, 0, 0}, new int[]{1, 1, 2, 3, -1, -1, -1, -1, -1, -1, 0, 1000}, new int[]{2, 1, 3, 4, -1, -1, -1, -1, -1, -1, 0, 2000}, new int[]{3, 9, 4, 3, -1, 10, -1, -1, -1, -1, 0, 3000}, new int[]{4, 9, 5, 4, -1, 7, -1, -1, -1, -1, 0, 4000}, new int[]{5, 9, 6, 4, -1, 5, -1, -1, -1, -1, 0, 5000}, new int[]{6, 5, 4, 2, -1, -1, 1, -1, -1, -1, 0, 6000}, new int[]{7, 5, 5, 3, -1, -1, 1, -1, -1, -1, 0, 7000}, new int[]{8, 5, 4, 2, -1, -1, 2, -1, -1, -1, 0, 8000}, new int[]{9, 5, 5, 3, -1, -1, 2, -1, -1, -1, 0, 9000}, new int[]{10, 5, 4, 2, -1, -1, 3, -1, -1, -1, 0, 10000}, new int[]{11, 5, 5, 3, -1, -1, 3, -1, -1, -1, 0, 11000}, new int[]{12, 17, 4, 2, -1, -1, -1, 1, -1, -1, 0, 12000}, new int[]{13, 17, 4, 2, -1, -1, -1, 0, -1, -1, 0, 13000}, new int[]{14, 17, 5, 3, -1, -1, -1, 1, -1, -1, 0, 14000}, new int[]{15, 17, 5, 3, -1, -1, -1, 0, -1, -1, 0, 15000}, new int[]{16, 33, 4, 3, -1, -1, -1, -1, 80, -1, 0, 16000}, new int[]{17, 33, 5, 3, -1, -1, -1, -1, 60, -1, 0, 17000}, new int[]{18, 33, 6, 3, -1, -1, -1, -1, 50, -1, 0, 18000}, new int[]{19, 13, 6, 2, -1, 7, 1, -1, -1, -1, 0, 19000}, new int[]{20, 13, 6, 2, -1, 7, 2, -1, -1, -1, 0, 20000}, new int[]{21, 13, 6, 2, -1, 7, 3, -1, -1, -1, 0, 21000}, new int[]{22, 13, 7, 3, -1, 7, 1, -1, -1, -1, 0, 22000}, new int[]{23, 13, 7, 3, -1, 7, 2, -1, -1, -1, 0, 23000}, new int[]{24, 13, 7, 3, -1, 7, 3, -1, -1, -1, 0, 24000}, new int[]{25, 25, 5, 2, -1, 7, -1, 0, -1, -1, 0, 25000}, new int[]{26, 25, 5, 2, -1, 7, -1, 1, -1, -1, 0, 26000}, new int[]{27, 25, 6, 2, -1, 5, -1, 0, -1, -1, 0, 27000}, new int[]{28, 25, 6, 2, -1, 5, -1, 1, -1, -1, 0, 28000}, new int[]{29, 25, 7, 3, -1, 5, -1, 0, -1, -1, 0, 29000}, new int[]{30, 25, 7, 3, -1, 5, -1, 1, -1, -1, 0, 30000}, new int[]{31, 20, 5, -1, -1, -1, 1, 1, -1, -1, 0, 31000}, new int[]{32, 20, 5, -1, -1, -1, 2, 1, -1, -1, 0, 32000}, new int[]{33, 20, 5, -1, -1, -1, 3, 1, -1, -1, 0, 33000}, new int[]{34, 20, 5, -1, -1, -1, 1, 0, -1, -1, 0, 34000}, new int[]{35, 20, 5, -1, -1, -1, 2, 0, -1, -1, 0, 35000}, new int[]{36, 20, 5, -1, -1, -1, 3, 0, -1, -1, 0, 36000}, new int[]{37, 28, 6, -1, -1, 7, 1, 1, -1, -1, 0, 37000}, new int[]{38, 28, 6, -1, -1, 7, 2, 1, -1, -1, 0, 38000}, new int[]{39, 28, 6, -1, -1, 7, 3, 1, -1, -1, 0, 39000}, new int[]{40, 28, 6, -1, -1, 7, 1, 0, -1, -1, 0, 40000}, new int[]{41, 28, 6, -1, -1, 7, 2, 0, -1, -1, 0, 41000}, new int[]{42, 28, 6, -1, -1, 7, 3, 0, -1, -1, 0, 42000}, new int[]{43, 28, 7, -1, -1, 5, 1, 1, -1, -1, 0, 43000}, new int[]{44, 28, 7, -1, -1, 5, 2, 1, -1, -1, 0, 44000}, new int[]{45, 28, 7, -1, -1, 5, 3, 1, -1, -1, 0, 45000}, new int[]{46, 28, 7, -1, -1, 5, 1, 0, -1, -1, 0, 46000}, new int[]{47, 28, 7, -1, -1, 5, 2, 0, -1, -1, 0, 47000}, new int[]{48, 28, 7, -1, -1, 5, 3, 0, -1, -1, 0, 48000}, new int[]{49, 8, 1, -1, -1, 10, -1, -1, -1, -1, 0, 49000}, new int[]{50, 8, 2, -1, -1, 7, -1, -1, -1, -1, 0, 50000}, new int[]{51, 8, 3, -1, -1, 5, -1, -1, -1, -1, 0, 51000}, new int[]{52, 8, 4, -1, -1, 4, -1, -1, -1, -1, 0, 52000}, new int[]{53, 8, 5, -1, -1, 3, -1, -1, -1, -1, 0, 53000}, new int[]{54, 8, 6, -1, -1, 2, -1, -1, -1, -1, 0, 54000}, new int[]{55, 8, 7, -1, -1, 1, -1, -1, -1, -1, 0, 55000}, new int[]{56, 4, 4, -1, -1, -1, 1, -1, -1, -1, 0, 56000}, new int[]{57, 4, 4, -1, -1, -1, 2, -1, -1, -1, 0, 57000}, new int[]{58, 4, 4, -1, -1, -1, 3, -1, -1, -1, 0, 58000}, new int[]{59, 32, 2, -1, -1, -1, -1, -1, 80, -1, 0, 59000}, new int[]{60, 32, 3, -1, -1, -1, -1, -1, 60, -1, 0, 60000}, new int[]{61, 32, 4, -1, -1, -1, -1, -1, 50, -1, 0, 61000}, new int[]{62, 16, 4, -1, -1, -1, -1, 1, -1, -1, 0, 62000}, new int[]{63, 16, 4, -1, -1, -1, -1, 0, -1, -1, 0, 63000}, new int[]{64, 64, 1, -1, -1, -1, -1, -1, -1, 3, 0, 64000}, new int[]{65, 64, 2, -1, -1, -1, -1, -1, -1, 2, 0, 65000}, new int[]{66, 64, 3, -1, -1, -1, -1, -1, -1, 1, 0, 66000}, new int[]{67, 64, 4, -1, -1, -1, -1, -1, -1, 0, 0, 67000}, new int[]{68, 64, 4, -1, -1, -1, -1, -1, -1, 913113, 0, 45000}, new int[]{69, 64, 5, -1, -1, -1, -1, -1, -1, 413113, 0, 46000}, new int[]{70, 2, 1, -1, 2, -1, -1, -1, -1, -1, 0, 70000}, new int[]{71, 2, 2, -1, 3, -1, -1, -1, -1, -1, 0, 71000}, new int[]{72, 2, 3, -1, 4, -1, -1, -1, -1, -1, 0, 72000}, new int[]{73, 10, 4, -1, 3, 10, -1, -1, -1, -1, 0, 73000}, new int[]{74, 10, 5, -1, 4, 7, -1, -1, -1, -1, 0, 74000}, new int[]{75, 10, 6, -1, 4, 5, -1, -1, -1, -1, 0, 75000}, new int[]{76, 6, 4, -1, 2, -1, 1, -1, -1, -1, 0, 76000}, new int[]{77, 6, 5, -1, 3, -1, 1, -1, -1, -1, 0, 77000}, new int[]{78, 6, 4, -1, 2, -1, 2, -1, -1, -1, 0, 78000}, new int[]{79, 6, 5, -1, 3, -1, 2, -1, -1, -1, 0, 79000}, new int[]{80, 6, 4, -1, 2, -1, 3, -1, -1, -1, 0, 80000}, new int[]{81, 6, 5, -1, 3, -1, 3, -1, -1, -1, 0, 81000}, new int[]{82, 18, 4, -1, 2, -1, -1, 1, -1, -1, 0, 82000}, new int[]{83, 18, 4, -1, 2, -1, -1, 0, -1, -1, 0, 83000}, new int[]{84, 18, 5, -1, 3, -1, -1, 1, -1, -1, 0, 84000}, new int[]{85, 18, 5, -1, 3, -1, -1, 0, -1, -1, 0, 85000}, new int[]{86, 34, 4, -1, 3, -1, -1, -1, 80, -1, 0, 86000}, new int[]{87, 34, 5, -1, 3, -1, -1, -1, 60, -1, 0, 87000}, new int[]{88, 34, 6, -1, 3, -1, -1, -1, 50, -1, 0, 88000}, new int[]{89, 14, 6, -1, 2, 7, 1, -1, -1, -1, 0, 89000}, new int[]{90, 14, 6, -1, 2, 7, 2, -1, -1, -1, 0, 90000}, new int[]{91, 14, 6, -1, 2, 7, 3, -1, -1, -1, 0, 91000}, new int[]{92, 14, 7, -1, 3, 7, 1, -1, -1, -1, 0, 92000}, new int[]{93, 14, 7, -1, 3, 7, 2, -1, -1, -1, 0, 93000}, new int[]{94, 14, 7, -1, 3, 7, 3, -1, -1, -1, 0, 94000}};
    /**
     * Null until loadStageMissionText parses the file; the text getters dereference it directly.
     */
    public static StageMissionText stageMissionText = null;

    /**
     * Parses the file with Gson into StageMissionText only while the field is null. Later calls
     * return without rereading the file, so loading new text needs the field reset to null first.
     */
    public static void loadStageMissionText() {
        if (stageMissionText == null) {
            stageMissionText = new Gson().fromJson(TextStore.getTextFileHandle("stage_mission").readString(), StageMissionText.class);
        }
    }

    /**
     * Divides column 11 by 1000 to pick a row of the language pack and returns its entry 0; for
     * regidx 3, 3000 / 1000 selects row 3. An index outside 0 to 94 throws
     * ArrayIndexOutOfBoundsException, as does a pack with too few rows.
     */
    public static String getStageName(int regidx) {
        return stageMissionText.Language_pack_stage_mission[stageTable[regidx][11] / 1000][0];
    }

    /**
     * Same lookup as getStageName, so both always return the same string.
     */
    public static String getStageTitle(int regidx) {
        return stageMissionText.Language_pack_stage_mission[stageTable[regidx][11] / 1000][0];
    }

    /**
     * Same row as getStageName but entry 1; for regidx 69, 46000 / 1000 gives row 46.
     */
    public static String getStageDescription(int regidx) {
        return stageMissionText.Language_pack_stage_mission[stageTable[regidx][11] / 1000][1];
    }

    /**
     * Identical to getStageDescription.
     */
    public static String getStageSubtitle(int regidx) {
        return stageMissionText.Language_pack_stage_mission[stageTable[regidx][11] / 1000][1];
    }

    /**
     * Remainder of column 11 divided by 1000. Every row in the table holds a whole multiple of
     * 1000, so this returns 0 for each of them.
     */
    public static int getStageSubIndex(int regidx) {
        return stageTable[regidx][11] % 1000;
    }

    /**
     * Column 2, which ranges from 1 to 7 across the table; getStageCategory reads the same column.
     */
    public static int getStageGroup(int regidx) {
        return stageTable[regidx][2];
    }

    public static int getStageCategory(int regidx) {
        return stageTable[regidx][2];
    }

}
