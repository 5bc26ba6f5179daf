/*
 * Holds stage placement tables as public static int arrays in which every row has five ints,
 * nested so a caller indexes stage set, then table, then row. allStageTables has two sets:
 * tutorialTables with one table, and allSpawnTables with fifteen. introSpawns and stageOneSpawns
 * are grouped separately in spawnTables, and bossPaths is a list of twelve coordinate pairs.
 * Several tables reuse or shift the same rows, and all arrays are mutable and shared by reference.
 */
package com.talsano.mysticheroes.google.battle.effect;

/**
 * 스테이지 배치 데이터 테이블.
 */
public class StageData2 {

    /**
     * These share values with ENTITY_TYPE_7, ENTITY_TYPE_14 and ENTITY_TYPE_15, so a stored 7, 14
     * or 15 cannot by itself tell which constant was used.
     */
    public static final int MONSTER_GOBLIN = 7;
    public static final int MONSTER_ORC = 14;
    public static final int MONSTER_TROLL = 15;
    public static final int MONSTER_SLIME = 16;

    public static final int DAMAGE_PENALTY = -55;

    public static final int PHASE_FIRST = 1;
    public static final int PHASE_SECOND = 2;
    public static final int PHASE_THIRD = 3;
    public static final int PHASE_FOURTH = 4;
    public static final int PHASE_FIFTH = 5;
    public static final int PHASE_SIXTH = 6;

    public static final int LAYER_BACK = 0;
    public static final int LAYER_FRONT = 1;

    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    // 배치 테이블에 쓰이는 개체 종류 값
    public static final int ENTITY_TYPE_11 = 11;
    /**
     * Each ENTITY_TYPE_ and SUBTYPE_ constant equals the number in its name. In stageOneSpawns
     * they sit in column 0; in the later tables they sit in column 1.
     */
    public static final int ENTITY_TYPE_3 = 3;
    public static final int ENTITY_TYPE_4 = 4;
    public static final int ENTITY_TYPE_5 = 5;
    public static final int ENTITY_TYPE_116 = 116;
    public static final int ENTITY_TYPE_7 = 7;
    public static final int ENTITY_TYPE_148 = 148;
    public static final int ENTITY_TYPE_149 = 149;
    public static final int ENTITY_TYPE_9 = 9;
    public static final int ENTITY_TYPE_12 = 12;
    public static final int ENTITY_TYPE_14 = 14;
    public static final int ENTITY_TYPE_15 = 15;
    public static final int SUBTYPE_1 = 1;
    public static final int SUBTYPE_2 = 2;
    public static final int SUBTYPE_3 = 3;
    public static final int SUBTYPE_4 = 4;
    public static final int SUBTYPE_5 = 5;
    public static final int SUBTYPE_6 = 6;
    public static final int SUBTYPE_8 = 8;
    public static final int SUBTYPE_17 = 17;

    /**
     * The last column here is 100000 for the first row and 350 for the second. Every stage-one row
     * uses 100000, and every later table uses 1.
     */
    public static int[][] introSpawns = new int[][] {
            {0, 0, 200, 150, 100000},
            {1, 1, 200, 150, 350}
    };

    /**
     * Column 0 runs 0, 1, 11, 3, 4, 5, 116, 7, 148, 9, 149, 0, 12. The twelfth row is all zeros
     * apart from its last column.
     */
    public static int[][] stageOneSpawns = new int[][] {
            {0, 1, 200, 150, 100000},
            {1, 2, 200, 150, 100000},
            {ENTITY_TYPE_11, 3, 200, 150, 100000},
            {3, 2, 200, 150, 100000},
            {4, 4, 200, 150, 100000},
            {5, 5, 200, 150, 100000},
            {ENTITY_TYPE_116, 2, 200, 150, 100000},
            {7, 6, 200, 150, 100000},
            {ENTITY_TYPE_148, 2, 200, 150, 100000},
            {9, 7, 200, 150, 100000},
            {ENTITY_TYPE_149, 2, 200, 150, 100000},
            {0, 0, 0, 0, 100000},
            {12, 8, 200, 150, 100000}
    };

    /**
     * Not part of allStageTables, so the intro and stage-one tables are reachable only through
     * this array or their own fields.
     */
    public static int[][][] spawnTables = new int[][][] {introSpawns, stageOneSpawns};

    // {x, y} 좌표 쌍 목록
    public static int[][][] bossPaths = new int[][][] {
            {{-56, 26}, {56, 22}, {-56, 12}, {53, 17},
                    {-62, 10}, {62, 10}, {-62, -5}, {62, -5},
                    {-62, -20}, {62, -20}, {-62, -31}, {62, -31}}};

    /**
     * shrineSpawns repeats these two rows with x moved by -2580: 3230 becomes 650 and 3120 becomes
     * 540, with y unchanged.
     */
    public static int[][] tutorialSpawns = new int[][] {
            {0, 0, 3230, 400, 1},
            {0, 0, 3120, 535, 1}
    };

    /**
     * Wrapped in one more array so it has the same shape as allSpawnTables inside allStageTables.
     */
    public static int[][][] tutorialTables = new int[][][] {tutorialSpawns};

    /**
     * Only the first two rows set column 1, to SUBTYPE_1 and ENTITY_TYPE_7. The other nine use 0,
     * and their y rises from 390 to 580.
     */
    public static int[][] forestSpawns = new int[][] {
            {1, SUBTYPE_1, 0, 358, 1},
            {1, ENTITY_TYPE_7, 0, 359, 1},
            {1, 0, -23, 390, 1},
            {1, 0, -52, 417, 1},
            {1, 0, 27, 422, 1},
            {1, 0, -15, 461, 1},
            {1, 0, -33, 490, 1},
            {1, 0, 35, 500, 1},
            {1, 0, -35, 540, 1},
            {1, 0, 48, 552, 1},
            {1, 0, 7, 580, 1}
    };

    /**
     * Listed twice in allSpawnTables, at indices 0 and 1, as one shared array rather than two
     * copies.
     */
    public static int[][] villageSpawnsA = new int[][] {
            {1, SUBTYPE_1, 20, 358, 1}
    };

    /**
     * Holds the same values as finalSpawns, but the two are separate arrays.
     */
    public static int[][] villageSpawnsB = new int[][] {
            {1, ENTITY_TYPE_11, 0, 358, 1}
    };

    /**
     * As in ruinSpawns, the first row puts ENTITY_TYPE_3 at y -570, and some rows sit at -1000,
     * -1000: one row here and three in ruinSpawns.
     */
    public static int[][] caveSpawns = new int[][] {
            {1, ENTITY_TYPE_3, 0, -570, 1},
            {1, 0, -1000, -1000, 1},
            {1, 0, -37, 320, 1},
            {1, 0, -66, 357, 1},
            {1, 0, 198, 357, 1},
            {1, 0, 123, 386, 1},
            {1, 0, 185, 414, 1},
            {1, 0, -117, 496, 1},
            {1, 0, -47, 514, 1},
            {1, 0, -157, 535, 1}
    };

    public static int[][] ruinSpawns = new int[][] {
            {1, ENTITY_TYPE_3, 0, -570, 1},
            {1, 0, -1000, -1000, 1},
            {1, 0, -1000, -1000, 1},
            {1, 0, -1000, -1000, 1},
            {1, 0, -98, 268, 1},
            {1, 0, -167, 326, 1},
            {1, 0, -86, 357, 1},
            {1, 0, 78, 496, 1},
            {1, 0, -10, 512, 1},
            {1, 0, 60, 555, 1}
    };

    /**
     * Apart from the first row at x 150, every row sits between x 1343 and 1500.
     */
    public static int[][] fortressSpawns = new int[][] {
            {1, ENTITY_TYPE_11, 150, 358, 1},
            {1, SUBTYPE_1, 1420, 358, 1},
            {1, 0, 1377, 390, 1},
            {1, 0, 1485, 400, 1},
            {1, 0, 1427, 422, 1},
            {1, 0, 1479, 448, 1},
            {1, 0, 1397, 461, 1},
            {1, 0, 1361, 490, 1},
            {1, 0, 1435, 500, 1},
            {1, 0, 1500, 520, 1},
            {1, 0, 1382, 540, 1},
            {1, 0, 1407, 577, 1},
            {1, 0, 1470, 599, 1},
            {1, 0, 1343, 600, 1}
    };

    /**
     * tombSpawns and the second half of deepTombSpawns reuse these seven rows with x shifted. The
     * shift is -500 for tomb, so -335 becomes -835, and -1900 for deep tomb, so -335 becomes
     * -2235.
     */
    public static int[][] mineSpawns = new int[][] {
            {1, ENTITY_TYPE_116, -335, 370, 1},
            {1, ENTITY_TYPE_5, -28, 390, 1},
            {1, ENTITY_TYPE_5, 118, 402, 1},
            {1, ENTITY_TYPE_5, -68, 461, 1},
            {1, ENTITY_TYPE_5, 142, 520, 1},
            {1, ENTITY_TYPE_5, 10, 580, 1},
            {1, ENTITY_TYPE_5, 84, 470, 1}
    };

    public static int[][] shrineSpawns = new int[][] {
            {0, 0, 650, 400, 1},
            {0, 0, 540, 535, 1}
    };

    public static int[][] tombSpawns = new int[][] {
            {1, ENTITY_TYPE_11, 0, 358, 1},
            {1, ENTITY_TYPE_116, -835, 370, 1},
            {1, ENTITY_TYPE_5, -528, 390, 1},
            {1, ENTITY_TYPE_5, -382, 402, 1},
            {1, ENTITY_TYPE_5, -568, 461, 1},
            {1, ENTITY_TYPE_5, -358, 520, 1},
            {1, ENTITY_TYPE_5, -490, 580, 1},
            {1, ENTITY_TYPE_5, -416, 470, 1}
    };

    /**
     * The first seven rows equal mineSpawns. The last seven are the same rows with x lowered by
     * 1900 and y unchanged.
     */
    public static int[][] deepTombSpawns = new int[][] {
            {1, ENTITY_TYPE_116, -335, 370, 1},
            {1, ENTITY_TYPE_5, -28, 390, 1},
            {1, ENTITY_TYPE_5, 118, 402, 1},
            {1, ENTITY_TYPE_5, -68, 461, 1},
            {1, ENTITY_TYPE_5, 142, 520, 1},
            {1, ENTITY_TYPE_5, 10, 580, 1},
            {1, ENTITY_TYPE_5, 84, 470, 1},
            {1, ENTITY_TYPE_116, -2235, 370, 1},
            {1, ENTITY_TYPE_5, -1928, 390, 1},
            {1, ENTITY_TYPE_5, -1782, 402, 1},
            {1, ENTITY_TYPE_5, -1968, 461, 1},
            {1, ENTITY_TYPE_5, -1758, 520, 1},
            {1, ENTITY_TYPE_5, -1890, 580, 1},
            {1, ENTITY_TYPE_5, -1816, 470, 1}
    };

    /**
     * Has zero rows, so a loop over index 10 of allSpawnTables places nothing.
     */
    public static int[][] emptySpawns = new int[0][];

    /**
     * bossSpawnsC differs only in its second row's x, -287 instead of 0. bossSpawnsB swaps in
     * ENTITY_TYPE_149 and ENTITY_TYPE_12.
     */
    public static int[][] bossSpawnsA = new int[][] {
            {1, ENTITY_TYPE_148, -335, 370, 1},
            {1, ENTITY_TYPE_9, 0, 240, 1}
    };

    public static int[][] bossSpawnsB = new int[][] {
            {1, ENTITY_TYPE_149, -335, 370, 1},
            {1, ENTITY_TYPE_12, 0, 240, 1}
    };

    public static int[][] bossSpawnsC = new int[][] {
            {1, ENTITY_TYPE_148, -335, 370, 1},
            {1, ENTITY_TYPE_9, -287, 240, 1}
    };

    public static int[][] finalSpawns = new int[][] {
            {1, ENTITY_TYPE_11, 0, 358, 1}
    };

    /**
     * As an example lookup, allStageTables[1][9][7] is deepTombSpawns row 7, {1, 116, -2235, 370,
     * 1}.
     */
    public static int[][][] allSpawnTables = new int[][][] {
            villageSpawnsA,   // 0
            villageSpawnsA,   // 1
            villageSpawnsB,   // 2
            caveSpawns,       // 3
            ruinSpawns,       // 4
            fortressSpawns,   // 5
            mineSpawns,       // 6
            shrineSpawns,     // 7
            tombSpawns,       // 8
            deepTombSpawns,   // 9
            emptySpawns,      // 10
            bossSpawnsA,      // 11
            bossSpawnsB,      // 12
            bossSpawnsC,      // 13
            finalSpawns       // 14
    };

    /**
     * Index 0 is the tutorial set with one table and index 1 holds the fifteen tables above, so
     * the only valid first indices are 0 and 1.
     */
    public static int[][][][] allStageTables = new int[][][][] {
            tutorialTables,
            allSpawnTables};
}
