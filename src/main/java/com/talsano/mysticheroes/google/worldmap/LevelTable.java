/*
 * Holds the world map's level configuration and the progress state shared across the whole
 * program, all as public static members with no methods, so other classes read the constants and
 * tables directly and write the mutable fields. The core is stageTable, 160 rows of 13 ints laid
 * out as eight groups of twenty: each group opens with a header row, and most of its other rows
 * take their time and gold figures from timeLimits and goldRewards by their offset in the group.
 * Because those two arrays are read while stageTable is built, they must stay declared above it.
 * The mutable fields start at Java defaults except selectedDifficulty, and the stages list stays
 * null until some other code assigns it.
 */
package com.talsano.mysticheroes.google.worldmap;

import java.util.ArrayList;

/**
 * Every member is static, so there is one copy of each field for the whole program and no instance
 * is ever needed to reach them.
 */
public class LevelTable {
    /**
     * KIND_SMALL, KIND_MEDIUM and KIND_LARGE take the consecutive values 4, 5 and 6, leaving a gap
     * above KIND_NONE at 0, so an array indexed directly by these values needs length 7.
     */
    public static final int KIND_SMALL = 4;
    public static final int KIND_MEDIUM = 5;
    public static final int KIND_LARGE = 6;
    public static final int KIND_NONE = 0;

    /**
     * The six GROUP_START values are 21 times 1 through 6 and equal the last column of stageTable
     * for groups one to six: rows 20–39 carry 21 and rows 120–139 carry 126. Group zero's base of
     * 0 and group seven's base of 147 have no constant here. Group seven (rows 140–159) also
     * repeats group six's header literals, including 135 in column 9.
     */
    public static final int GROUP_START_21 = 21;
    public static final int GROUP_START_42 = 42;
    public static final int GROUP_START_63 = 63;
    public static final int GROUP_START_84 = 84;
    public static final int GROUP_START_105 = 105;
    public static final int GROUP_START_126 = 126;
    /**
     * STAGE_END_94 and STAGE_LAST_94 hold the same value, so using one in place of the other
     * changes nothing at run time; the remaining STAGE_END values are declared further down,
     * beside stages.
     */
    public static final int STAGE_END_94 = 94;
    public static final int STAGE_LAST_94 = 94;
    public static final int STAGE_END_46 = 46;

    /**
     * FLAG_ONE_N and FLAG_ONE_O both equal 1 and cannot be told apart by value, so a switch that
     * used both as case labels would not compile.
     */
    public static final int FLAG_ONE_N = 1;
    public static final int FLAG_ONE_O = 1;

    /**
     * Each PHASE constant equals the number in its name, but declaration order is not numeric
     * order, since PHASE_26 is declared before PHASE_23. PHASE_LAST and PHASE_FINAL further down
     * are separate names with values 2 and 3, and the first of these matches PHASE_TWO.
     */
    public static final int PHASE_TWO = 2;
    public static final int PHASE_FIVE = 5;
    public static final int PHASE_EIGHT = 8;
    public static final int PHASE_NINE = 9;
    public static final int PHASE_21 = 21;
    public static final int PHASE_22 = 22;
    public static final int PHASE_26 = 26;
    public static final int PHASE_23 = 23;
    public static final int PHASE_43 = 43;
    public static final int PHASE_64 = 64;
    public static final int PHASE_65 = 65;

    /**
     * Nothing in this class creates the list, so, as a static reference, it is null until other
     * code assigns it, and dereferencing it before then throws NullPointerException.
     */
    public static ArrayList<StageInfo> stages;
    /**
     * These values (85, 27, 89, 24, 84), together with 94 and 46 above, all fall inside
     * stageTable's row range of 0 to 159.
     */
    public static final int STAGE_END_85 = 85;
    public static final int STAGE_END_27 = 27;
    public static final int STAGE_END_89 = 89;
    public static final int STAGE_END_24 = 24;
    public static final int STAGE_END_84 = 84;

    /**
     * ACTION_0 through ACTION_12 are thirteen consecutive values, each equal to its suffix, so
     * they fit directly as indexes into an array of length 13.
     */
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;
    public static final int ACTION_4 = 4;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;
    public static final int ACTION_7 = 7;
    public static final int ACTION_8 = 8;
    public static final int ACTION_9 = 9;
    public static final int ACTION_10 = 10;
    public static final int ACTION_11 = 11;
    public static final int ACTION_12 = 12;

    /**
     * MODE_SINGLE and MODE_MULTI are 0 and 1, the same values as RESULT_LOSE/RESULT_WIN,
     * SCREEN_MAIN/SCREEN_STAGE and STATE_IDLE/STATE_ACTIVE, so an int holding one of them carries
     * nothing that says which set it came from.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Both start at 0, which indexes header row 0 of stageTable. Nothing in this class bounds
     * them, so code that writes them must keep them within 0..159 before using them to index
     * stageTable.
     */
    public static int currentStage;
    public static int selectedStage;

    /**
     * selectedDifficulty is the only mutable field given an explicit start value, 1; the other
     * static ints and booleans start at Java's defaults of 0 and false.
     */
    public static int selectedDifficulty = 1;
    /**
     * unlockedCount and lastUnlocked are plain static ints, neither volatile nor guarded here, so
     * writes from several threads need coordination outside this class.
     */
    public static int unlockedCount;
    public static int lastUnlocked;

    /**
     * Ad state is kept as separate booleans rather than one state value, so nothing here stops,
     * for example, adLoaded and adFailed from both being true. Each starts false and keeps the
     * last value written to it.
     */
    public static boolean adShown;
    public static boolean adLoaded;
    public static boolean adRewarded;
    public static boolean adClosed;
    public static boolean adFailed;

    /**
     * adClicked, adPaused and adReady follow the same rules as the flags above: static, initially
     * false, and independent of one another.
     */
    public static boolean adClicked;
    public static boolean adPaused;
    public static boolean adReady;

    /**
     * tutorialEnabled begins false, so any check that reads it sees it off until some code sets
     * it.
     */
    public static boolean tutorialEnabled;

    /**
     * -1 is also the value that fills column 2 of every stageTable row, column 5 from offset 11
     * onward, and indexes 10–19 of timeLimits and goldRewards, so comparing any of those cells
     * with STATE_NONE gives true.
     */
    public static final int STATE_NONE = -1;
    public static final int RESULT_LOSE = 0;
    public static final int RESULT_WIN = 1;
    public static final int SCREEN_MAIN = 0;
    public static final int SCREEN_STAGE = 1;
    /**
     * None of the named constants in this class, including REWARD_LIMIT, is referenced by the
     * tables below, so changing one leaves stageTable's contents unchanged.
     */
    public static final int REWARD_LIMIT = 17;
    public static final int PHASE_LAST = 2;
    public static final int PHASE_FINAL = 3;

    /**
     * STATE_IDLE and STATE_ACTIVE are 0 and 1, with STATE_NONE at -1 declared apart from them
     * above.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * Time figures are looked up by a row's offset within its group: a row at offset i (1 to 19)
     * reads timeLimits[i - 1] when the class is initialized, so row 23 gets timeLimits[2] = 555.
     * Indexes 10–19 are -1, so rows at offsets 11–19 that use the lookup get -1. Rows 11, 31, 51,
     * 71 and 91 use literals instead: 600 for row 11 and 0x348 (840) for the others. stageTable
     * reads no further than index 18, and the values are copied into it, so a later write to this
     * array does not change the table.
     */
    public static final int[] timeLimits = {210, 375, 555, 715, 930, 1080, 1225, 1420, 1610, 1810,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * goldRewards parallels timeLimits and is indexed the same way, so row 23 gets goldRewards[2]
     * = 540 in column 4. Rows 11, 31, 51, 71 and 91 bypass the array with literals: 0x12C (300)
     * for row 11 and 0x136 (310) for the others. Because the array is final, the reference cannot
     * change, but any class can still overwrite its elements.
     */
    public static final int[] goldRewards = {420, 555, 540, 405, 380, 440, 485, 435, 395, 420,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * The two entries, 21 and 105, match GROUP_START_21 and GROUP_START_105, which are the
     * last-column values of stageTable groups one and five.
     */
    public static final int[] bonusStages = {21, 105};
    /**
     * The outer array has the same length as bonusStages, and each inner array holds exactly two
     * values, so reads of [k][0] and [k][1] for k in 0..1 stay in bounds.
     */
    public static final int[][] bossPositions = {{785, 275}, {1948, 462}};

    /**
     * Row r sits at index r and repeats it in column 0; its group is g = r / 20 and its offset is
     * i = r % 20. Offset-0 rows are headers: column 1 is 0, columns 6 and 8 are -1, and columns 3,
     * 4 and 9 are literals. Other rows set column 6 to r, column 8 to r - 1 and column 10 to 20.
     * Column 12 is 21 * g. Column 7 is 21 * g + i + 1 through offset 9, becomes the next group's
     * base at offset 10 (row 30 gives 42, with column 11 at 3), and is -1 after that, as it also
     * is in row 150.
     */
    public static final int[][] stageTable = {{0, 0, -1, 2100190, 6300520, 0, -1, 1, -1, 123,    //0
            0, 1, 0},
            {1, 1, -1, timeLimits[0], goldRewards[0], 0, 1, 2, 0, 2,             //1
                    20, 2, 0},
            {2, 1, -1, timeLimits[1], goldRewards[1], 0, 2, 3, 1, 2,             //2
                    20, 2, 0},
            {3, 1, -1, timeLimits[2], goldRewards[2], 0, 3, 4, 2, 2,             //3
                    20, 2, 0},
            {4, 1, -1, timeLimits[3], goldRewards[3], 0, 4, 5, 3, 2,             //4
                    20, 2, 0},
            {5, 1, -1, timeLimits[4], goldRewards[4], 0, 5, 6, 4, 2,             //5
                    20, 2, 0},
            {6, 1, -1, timeLimits[5], goldRewards[5], 0, 6, 7, 5, 2,             //6
                    20, 2, 0},
            {7, 1, -1, timeLimits[6], goldRewards[6], 0, 7, 8, 6, 2,             //7
                    20, 2, 0},
            {8, 1, -1, timeLimits[7], goldRewards[7], 0, 8, 9, 7, 2,             //8
                    20, 2, 0},
            {9, 1, -1, timeLimits[8], goldRewards[8], 0, 9, 10, 8, 2,            //9
                    20, 2, 0},
            {10, 1, -1, timeLimits[9], goldRewards[9], 0, 10, 21, 9, 2,          //10
                    20, 3, 0},
            {11, 1, -1, 600, 0x12C, -1, 11, -1, 10, 2,           //11
                    20, 2, 0},
            {12, 1, -1, timeLimits[11], goldRewards[11], -1, 12, -1, 11, 2,      //12
                    20, 2, 0},
            {13, 1, -1, timeLimits[12], goldRewards[12], -1, 13, -1, 12, 2,      //13
                    20, 2, 0},
            {14, 1, -1, timeLimits[13], goldRewards[13], -1, 14, -1, 13, 2,      //14
                    20, 2, 0},
            {15, 1, -1, timeLimits[14], goldRewards[14], -1, 15, -1, 14, 2,      //15
                    20, 2, 0},
            {16, 1, -1, timeLimits[15], goldRewards[15], -1, 16, -1, 15, 2,      //16
                    20, 2, 0},
            {17, 1, -1, timeLimits[16], goldRewards[16], -1, 17, -1, 16, 2,      //17
                    20, 2, 0},
            {18, 1, -1, timeLimits[17], goldRewards[17], -1, 18, -1, 17, 2,      //18
                    20, 2, 0},
            {19, 1, -1, timeLimits[18], goldRewards[18], -1, 19, -1, 18, 2,      //19
                    20, 2, 0},
            {20, 0, -1, 5200490, 4950375, 0, -1, 22, -1, 125,           //20
                    0, 1, 21},
            {21, 1, -1, timeLimits[0], goldRewards[0], 0, 21, 23, 20, 2,         //21
                    20, 2, 21},
            {22, 1, -1, timeLimits[1], goldRewards[1], 0, 22, 24, 21, 2,         //22
                    20, 2, 21},
            {23, 1, -1, timeLimits[2], goldRewards[2], 0, 23, 25, 22, 2,         //23
                    20, 2, 21},
            {24, 1, -1, timeLimits[3], goldRewards[3], 0, 24, 26, 23, 2,         //24
                    20, 2, 21},
            {25, 1, -1, timeLimits[4], goldRewards[4], 0, 25, 27, 24, 2,         //25
                    20, 2, 21},
            {26, 1, -1, timeLimits[5], goldRewards[5], 0, 26, 28, 25, 2,         //26
                    20, 2, 21},
            {27, 1, -1, timeLimits[6], goldRewards[6], 0, 27, 29, 26, 2,         //27
                    20, 2, 21},
            {28, 1, -1, timeLimits[7], goldRewards[7], 0, 28, 30, 27, 2,         //28
                    20, 2, 21},
            {29, 1, -1, timeLimits[8], goldRewards[8], 0, 29, 31, 28, 2,         //29
                    20, 2, 21},
            {30, 1, -1, timeLimits[9], goldRewards[9], 0, 30, 42, 29, 2,         //30
                    20, 3, 21},
            {31, 1, -1, 0x348, 0x136, -1, 31, -1, 30, 5,            //31
                    20, 2, 21},
            {32, 1, -1, timeLimits[11], goldRewards[11], -1, 32, -1, 31, 2,      //32
                    20, 2, 21},
            {33, 1, -1, timeLimits[12], goldRewards[12], -1, 33, -1, 32, 2,      //33
                    20, 2, 21},
            {34, 1, -1, timeLimits[13], goldRewards[13], -1, 34, -1, 33, 2,      //34
                    20, 2, 21},
            {35, 1, -1, timeLimits[14], goldRewards[14], -1, 35, -1, 34, 2,      //35
                    20, 2, 21},
            {36, 1, -1, timeLimits[15], goldRewards[15], -1, 36, -1, 35, 2,      //36
                    20, 2, 21},
            {37, 1, -1, timeLimits[16], goldRewards[16], -1, 37, -1, 36, 2,      //37
                    20, 2, 21},
            {38, 1, -1, timeLimits[17], goldRewards[17], -1, 38, -1, 37, 2,      //38
                    20, 2, 21},
            {39, 1, -1, timeLimits[18], goldRewards[18], -1, 39, -1, 38, 2,      //39
                    20, 2, 21},
            {40, 0, -1, 10251005, 2850175, 0, -1, 43, -1, 127,           //40
                    0, 1, 42},
            {41, 1, -1, timeLimits[0], goldRewards[0], 0, 41, 44, 40, 2,         //41
                    20, 2, 42},
            {42, 1, -1, timeLimits[1], goldRewards[1], 0, 42, 45, 41, 2,         //42
                    20, 2, 42},
            {43, 1, -1, timeLimits[2], goldRewards[2], 0, 43, 46, 42, 2,         //43
                    20, 2, 42},
            {44, 1, -1, timeLimits[3], goldRewards[3], 0, 44, 47, 43, 2,         //44
                    20, 2, 42},
            {45, 1, -1, timeLimits[4], goldRewards[4], 0, 45, 48, 44, 2,         //45
                    20, 2, 42},
            {46, 1, -1, timeLimits[5], goldRewards[5], 0, 46, 49, 45, 2,         //46
                    20, 2, 42},
            {47, 1, -1, timeLimits[6], goldRewards[6], 0, 47, 50, 46, 2,         //47
                    20, 2, 42},
            {48, 1, -1, timeLimits[7], goldRewards[7], 0, 48, 51, 47, 2,         //48
                    20, 2, 42},
            {49, 1, -1, timeLimits[8], goldRewards[8], 0, 49, 52, 48, 2,         //49
                    20, 2, 42},
            {50, 1, -1, timeLimits[9], goldRewards[9], 0, 50, 63, 49, 2,         //50
                    20, 3, 42},
            {51, 1, -1, 0x348, 0x136, -1, 51, -1, 50, 5,            //51
                    20, 2, 42},
            {52, 1, -1, timeLimits[11], goldRewards[11], -1, 52, -1, 51, 2,      //52
                    20, 2, 42},
            {53, 1, -1, timeLimits[12], goldRewards[12], -1, 53, -1, 52, 2,      //53
                    20, 2, 42},
            {54, 1, -1, timeLimits[13], goldRewards[13], -1, 54, -1, 53, 2,      //54
                    20, 2, 42},
            {55, 1, -1, timeLimits[14], goldRewards[14], -1, 55, -1, 54, 2,      //55
                    20, 2, 42},
            {56, 1, -1, timeLimits[15], goldRewards[15], -1, 56, -1, 55, 2,      //56
                    20, 2, 42},
            {57, 1, -1, timeLimits[16], goldRewards[16], -1, 57, -1, 56, 2,      //57
                    20, 2, 42},
            {58, 1, -1, timeLimits[17], goldRewards[17], -1, 58, -1, 57, 2,      //58
                    20, 2, 42},
            {59, 1, -1, timeLimits[18], goldRewards[18], -1, 59, -1, 58, 2,      //59
                    20, 2, 42},
            {60, 0, -1, 11451110, 6000495, 0, -1, 64, -1, 129,           //60
                    0, 1, 63},
            {61, 1, -1, timeLimits[0], goldRewards[0], 0, 61, 65, 60, 2,         //61
                    20, 2, 63},
            {62, 1, -1, timeLimits[1], goldRewards[1], 0, 62, 66, 61, 2,         //62
                    20, 2, 63},
            {63, 1, -1, timeLimits[2], goldRewards[2], 0, 63, 67, 62, 2,         //63
                    20, 2, 63},
            {64, 1, -1, timeLimits[3], goldRewards[3], 0, 64, 68, 63, 2,         //64
                    20, 2, 63},
            {65, 1, -1, timeLimits[4], goldRewards[4], 0, 65, 69, 64, 2,         //65
                    20, 2, 63},
            {66, 1, -1, timeLimits[5], goldRewards[5], 0, 66, 70, 65, 2,         //66
                    20, 2, 63},
            {67, 1, -1, timeLimits[6], goldRewards[6], 0, 67, 71, 66, 2,         //67
                    20, 2, 63},
            {68, 1, -1, timeLimits[7], goldRewards[7], 0, 68, 72, 67, 2,         //68
                    20, 2, 63},
            {69, 1, -1, timeLimits[8], goldRewards[8], 0, 69, 73, 68, 2,         //69
                    20, 2, 63},
            {70, 1, -1, timeLimits[9], goldRewards[9], 0, 70, 84, 69, 2,         //70
                    20, 3, 63},
            {71, 1, -1, 0x348, 0x136, -1, 71, -1, 70, 5,            //71
                    20, 2, 63},
            {72, 1, -1, timeLimits[11], goldRewards[11], -1, 72, -1, 71, 2,      //72
                    20, 2, 63},
            {73, 1, -1, timeLimits[12], goldRewards[12], -1, 73, -1, 72, 2,      //73
                    20, 2, 63},
            {74, 1, -1, timeLimits[13], goldRewards[13], -1, 74, -1, 73, 2,      //74
                    20, 2, 63},
            {75, 1, -1, timeLimits[14], goldRewards[14], -1, 75, -1, 74, 2,      //75
                    20, 2, 63},
            {76, 1, -1, timeLimits[15], goldRewards[15], -1, 76, -1, 75, 2,      //76
                    20, 2, 63},
            {77, 1, -1, timeLimits[16], goldRewards[16], -1, 77, -1, 76, 2,      //77
                    20, 2, 63},
            {78, 1, -1, timeLimits[17], goldRewards[17], -1, 78, -1, 77, 2,      //78
                    20, 2, 63},
            {79, 1, -1, timeLimits[18], goldRewards[18], -1, 79, -1, 78, 2,      //79
                    20, 2, 63},
            {80, 0, -1, 13851350, 4400310, 0, -1, 85, -1, 131,           //80
                    0, 1, 84},
            {81, 1, -1, timeLimits[0], goldRewards[0], 0, 81, 86, 80, 2,         //81
                    20, 2, 84},
            {82, 1, -1, timeLimits[1], goldRewards[1], 0, 82, 87, 81, 2,         //82
                    20, 2, 84},
            {83, 1, -1, timeLimits[2], goldRewards[2], 0, 83, 88, 82, 2,         //83
                    20, 2, 84},
            {84, 1, -1, timeLimits[3], goldRewards[3], 0, 84, 89, 83, 2,         //84
                    20, 2, 84},
            {85, 1, -1, timeLimits[4], goldRewards[4], 0, 85, 90, 84, 2,         //85
                    20, 2, 84},
            {86, 1, -1, timeLimits[5], goldRewards[5], 0, 86, 91, 85, 2,         //86
                    20, 2, 84},
            {87, 1, -1, timeLimits[6], goldRewards[6], 0, 87, 92, 86, 2,         //87
                    20, 2, 84},
            {88, 1, -1, timeLimits[7], goldRewards[7], 0, 88, 93, 87, 2,         //88
                    20, 2, 84},
            {89, 1, -1, timeLimits[8], goldRewards[8], 0, 89, 94, 88, 2,         //89
                    20, 2, 84},
            {90, 1, -1, timeLimits[9], goldRewards[9], 0, 90, 105, 89, 2,        //90
                    20, 3, 84},
            {91, 1, -1, 0x348, 0x136, -1, 91, -1, 90, 2,            //91
                    20, 2, 84},
            {92, 1, -1, timeLimits[11], goldRewards[11], -1, 92, -1, 91, 2,      //92
                    20, 2, 84},
            {93, 1, -1, timeLimits[12], goldRewards[12], -1, 93, -1, 92, 2,      //93
                    20, 2, 84},
            {94, 1, -1, timeLimits[13], goldRewards[13], -1, 94, -1, 93, 2,      //94
                    20, 2, 84},
            {95, 1, -1, timeLimits[14], goldRewards[14], -1, 95, -1, 94, 2,      //95
                    20, 2, 84},
            {96, 1, -1, timeLimits[15], goldRewards[15], -1, 96, -1, 95, 2,      //96
                    20, 2, 84},
            {97, 1, -1, timeLimits[16], goldRewards[16], -1, 97, -1, 96, 2,      //97
                    20, 2, 84},
            {98, 1, -1, timeLimits[17], goldRewards[17], -1, 98, -1, 97, 2,      //98
                    20, 2, 84},
            {99, 1, -1, timeLimits[18], goldRewards[18], -1, 99, -1, 98, 2,      //99
                    20, 2, 84},
            {100, 0, -1, 18701835, 2850250, 0, -1, 106, -1, 133,        //100
                    0, 1, 105},
            {101, 1, -1, timeLimits[0], goldRewards[0], 0, 101, 107, 100, 2,    //101
                    20, 2, 105},
            {102, 1, -1, timeLimits[1], goldRewards[1], 0, 102, 108, 101, 2,    //102
                    20, 2, 105},
            {103, 1, -1, timeLimits[2], goldRewards[2], 0, 103, 109, 102, 2,    //103
                    20, 2, 105},
            {104, 1, -1, timeLimits[3], goldRewards[3], 0, 104, 110, 103, 2,    //104
                    20, 2, 105},
            {105, 1, -1, timeLimits[4], goldRewards[4], 0, 105, 111, 104, 2,    //105
                    20, 2, 105},
            {106, 1, -1, timeLimits[5], goldRewards[5], 0, 106, 112, 105, 2,    //106
                    20, 2, 105},
            {107, 1, -1, timeLimits[6], goldRewards[6], 0, 107, 113, 106, 2,    //107
                    20, 2, 105},
            {108, 1, -1, timeLimits[7], goldRewards[7], 0, 108, 114, 107, 2,    //108
                    20, 2, 105},
            {109, 1, -1, timeLimits[8], goldRewards[8], 0, 109, 115, 108, 2,    //109
                    20, 2, 105},
            {110, 1, -1, timeLimits[9], goldRewards[9], 0, 110, 126, 109, 2,    //110
                    20, 3, 105},
            {111, 1, -1, timeLimits[10], goldRewards[10], -1, 111, -1, 110, 2,  //111
                    20, 2, 105},
            {112, 1, -1, timeLimits[11], goldRewards[11], -1, 112, -1, 111, 2,  //112
                    20, 2, 105},
            {113, 1, -1, timeLimits[12], goldRewards[12], -1, 113, -1, 112, 2,  //113
                    20, 2, 105},
            {114, 1, -1, timeLimits[13], goldRewards[13], -1, 114, -1, 113, 2,  //114
                    20, 2, 105},
            {115, 1, -1, timeLimits[14], goldRewards[14], -1, 115, -1, 114, 2,  //115
                    20, 2, 105},
            {116, 1, -1, timeLimits[15], goldRewards[15], -1, 116, -1, 115, 2,  //116
                    20, 2, 105},
            {117, 1, -1, timeLimits[16], goldRewards[16], -1, 117, -1, 116, 2,  //117
                    20, 2, 105},
            {118, 1, -1, timeLimits[17], goldRewards[17], -1, 118, -1, 117, 2,  //118
                    20, 2, 105},
            {119, 1, -1, timeLimits[18], goldRewards[18], -1, 119, -1, 118, 2,  //119
                    20, 2, 105},
            {120, 0, -1, 23202280, 5000395, 0, -1, 127, -1, 135,      //120
                    0, 1, 126},
            {121, 1, -1, timeLimits[0], goldRewards[0], 0, 121, 128, 120, 2,    //121
                    20, 2, 126},
            {122, 1, -1, timeLimits[1], goldRewards[1], 0, 122, 129, 121, 2,    //122
                    20, 2, 126},
            {123, 1, -1, timeLimits[2], goldRewards[2], 0, 123, 130, 122, 2,    //123
                    20, 2, 126},
            {124, 1, -1, timeLimits[3], goldRewards[3], 0, 124, 131, 123, 2,    //124
                    20, 2, 126},
            {125, 1, -1, timeLimits[4], goldRewards[4], 0, 125, 132, 124, 2,    //125
                    20, 2, 126},
            {126, 1, -1, timeLimits[5], goldRewards[5], 0, 126, 133, 125, 2,    //126
                    20, 2, 126},
            {127, 1, -1, timeLimits[6], goldRewards[6], 0, 127, 134, 126, 2,    //127
                    20, 2, 126},
            {128, 1, -1, timeLimits[7], goldRewards[7], 0, 128, 135, 127, 2,    //128
                    20, 2, 126},
            {129, 1, -1, timeLimits[8], goldRewards[8], 0, 129, 136, 128, 2,    //129
                    20, 2, 126},
            {130, 1, -1, timeLimits[9], goldRewards[9], 0, 130, 147, 129, 2,    //130
                    20, 3, 126},
            {131, 1, -1, timeLimits[10], goldRewards[10], -1, 131, -1, 130, 2,  //131
                    20, 2, 126},
            {132, 1, -1, timeLimits[11], goldRewards[11], -1, 132, -1, 131, 2,  //132
                    20, 2, 126},
            {133, 1, -1, timeLimits[12], goldRewards[12], -1, 133, -1, 132, 2,  //133
                    20, 2, 126},
            {134, 1, -1, timeLimits[13], goldRewards[13], -1, 134, -1, 133, 2,  //134
                    20, 2, 126},
            {135, 1, -1, timeLimits[14], goldRewards[14], -1, 135, -1, 134, 2,  //135
                    20, 2, 126},
            {136, 1, -1, timeLimits[15], goldRewards[15], -1, 136, -1, 135, 2,  //136
                    20, 2, 126},
            {137, 1, -1, timeLimits[16], goldRewards[16], -1, 137, -1, 136, 2,  //137
                    20, 2, 126},
            {138, 1, -1, timeLimits[17], goldRewards[17], -1, 138, -1, 137, 2,  //138
                    20, 2, 126},
            {139, 1, -1, timeLimits[18], goldRewards[18], -1, 139, -1, 138, 2,  //139
                    20, 2, 126},
            {140, 0, -1, 23202280, 5000395, 0, -1, 148, -1, 135,      //140
                    0, 1, 147},
            {141, 1, -1, timeLimits[0], goldRewards[0], 0, 141, 149, 140, 2,    //141
                    20, 2, 147},
            {142, 1, -1, timeLimits[1], goldRewards[1], 0, 142, 150, 141, 2,    //142
                    20, 2, 147},
            {143, 1, -1, timeLimits[2], goldRewards[2], 0, 143, 151, 142, 2,    //143
                    20, 2, 147},
            {144, 1, -1, timeLimits[3], goldRewards[3], 0, 144, 152, 143, 2,    //144
                    20, 2, 147},
            {145, 1, -1, timeLimits[4], goldRewards[4], 0, 145, 153, 144, 2,    //145
                    20, 2, 147},
            {146, 1, -1, timeLimits[5], goldRewards[5], 0, 146, 154, 145, 2,    //146
                    20, 2, 147},
            {147, 1, -1, timeLimits[6], goldRewards[6], 0, 147, 155, 146, 2,    //147
                    20, 2, 147},
            {148, 1, -1, timeLimits[7], goldRewards[7], 0, 148, 156, 147, 2,    //148
                    20, 2, 147},
            {149, 1, -1, timeLimits[8], goldRewards[8], 0, 149, 157, 148, 2,    //149
                    20, 2, 147},
            {150, 1, -1, timeLimits[9], goldRewards[9], 0, 150, -1, 149, 2,     //150
                    20, 3, 147},
            {151, 1, -1, timeLimits[10], goldRewards[10], -1, 151, -1, 150, 2,  //151
                    20, 2, 147},
            {152, 1, -1, timeLimits[11], goldRewards[11], -1, 152, -1, 151, 2,  //152
                    20, 2, 147},
            {153, 1, -1, timeLimits[12], goldRewards[12], -1, 153, -1, 152, 2,  //153
                    20, 2, 147},
            {154, 1, -1, timeLimits[13], goldRewards[13], -1, 154, -1, 153, 2,  //154
                    20, 2, 147},
            {155, 1, -1, timeLimits[14], goldRewards[14], -1, 155, -1, 154, 2,  //155
                    20, 2, 147},
            {156, 1, -1, timeLimits[15], goldRewards[15], -1, 156, -1, 155, 2,  //156
                    20, 2, 147},
            {157, 1, -1, timeLimits[16], goldRewards[16], -1, 157, -1, 156, 2,  //157
                    20, 2, 147},
            {158, 1, -1, timeLimits[17], goldRewards[17], -1, 158, -1, 157, 2,  //158
                    20, 2, 147},
            {159, 1, -1, timeLimits[18], goldRewards[18], -1, 159, -1, 158, 2,  //159
                    20, 2, 147}};
}
