/*
 * Holds fixed integer data: a block of named int constants and 210 small two-dimensional tables,
 * each a header row followed by one to three data rows, all gathered into allStageTables. No code
 * here reads or changes any of it, so every rule described below is a rule of the data itself that
 * readers elsewhere depend on. In most tables the column 0 number of a data row equals the table's
 * position in allStageTables times 100 plus the row's offset among the data rows. For example,
 * position 3 gives 300 and 301. So the order of that array, not the field names, decides which
 * table a row number belongs to.
 */
package com.talsano.mysticheroes.google.effects;

/**
 * Declares only static fields and no methods, so nothing needs an instance. Every value comes from
 * a literal initializer that runs once when the class is initialized, and all tables are built
 * before any of them can be read.
 */
public class StageTable {

    /**
     * The constants are listed in string order of their names, so CONST_10 through CONST_19 sit
     * between CONST_1 and CONST_2; find one by its name, never by its place in the list. Values
     * repeat freely: 0 is held by CONST_17, CONST_26, CONST_28, CONST_30, CONST_35, CONST_41,
     * CONST_44, CONST_51 and CONST_62, so a number met elsewhere does not tell which constant it
     * came from.
     */
    public static final int CONST_0 = 16;
    /**
     * CONST_0 to CONST_6 form one unbroken run from 16 to 22, rising by one for each step in the
     * name: CONST_3 is 16 + 3 = 19 and CONST_6 is 16 + 6 = 22.
     */
    public static final int CONST_1 = 17;
    /**
     * CONST_7 to CONST_15 make a second run from 2 to 10, so each value is the name's number minus
     * 5. CONST_10 gives 10 - 5 = 5 and CONST_15 gives 15 - 5 = 10.
     */
    public static final int CONST_10 = 5;
    public static final int CONST_11 = 6;
    public static final int CONST_12 = 7;
    public static final int CONST_13 = 8;
    public static final int CONST_14 = 9;
    public static final int CONST_15 = 10;
    /**
     * CONST_16 leaves the run of its neighbours and is 3, the same value as CONST_8, CONST_20,
     * CONST_33, CONST_38, CONST_55 and CONST_65.
     */
    public static final int CONST_16 = 3;
    /**
     * CONST_17 to CONST_25 count 0 to 8, with value = number - 17. CONST_26 then falls back to 0
     * and CONST_27 takes 9, so the run is completed by CONST_27 rather than by CONST_26.
     */
    public static final int CONST_17 = 0;
    public static final int CONST_18 = 1;
    public static final int CONST_19 = 2;
    public static final int CONST_2 = 18;
    public static final int CONST_20 = 3;
    public static final int CONST_21 = 4;
    public static final int CONST_22 = 5;
    public static final int CONST_23 = 6;
    public static final int CONST_24 = 7;
    public static final int CONST_25 = 8;
    public static final int CONST_26 = 0;
    public static final int CONST_27 = 9;
    /**
     * From here short runs restart at 0. CONST_28 and CONST_29 are 0 and 1, CONST_30 to CONST_34
     * are 0 to 4, and CONST_35 to CONST_40 are 0 to 5. CONST_40 ends the last of these, although
     * name sorting lists it after CONST_4.
     */
    public static final int CONST_28 = 0;
    public static final int CONST_29 = 1;
    public static final int CONST_3 = 19;
    public static final int CONST_30 = 0;
    public static final int CONST_31 = 1;
    public static final int CONST_32 = 2;
    public static final int CONST_33 = 3;
    public static final int CONST_34 = 4;
    public static final int CONST_35 = 0;
    public static final int CONST_36 = 1;
    public static final int CONST_37 = 2;
    public static final int CONST_38 = 3;
    public static final int CONST_39 = 4;
    public static final int CONST_4 = 20;
    public static final int CONST_40 = 5;
    public static final int CONST_41 = 0;
    public static final int CONST_42 = 1;
    /**
     * CONST_43 is 999, far from every other constant. It sits between the pair CONST_41 and
     * CONST_42 (0 and 1) and the run CONST_44 to CONST_46 (0 to 2).
     */
    public static final int CONST_43 = 999;
    public static final int CONST_44 = 0;
    public static final int CONST_45 = 1;
    public static final int CONST_46 = 2;
    /**
     * CONST_47 to CONST_50 hold 1, 10, 7 and 8, which follow no fixed step, so none of them can be
     * worked out from its neighbours.
     */
    public static final int CONST_47 = 1;
    public static final int CONST_48 = 10;
    public static final int CONST_49 = 7;
    public static final int CONST_5 = 21;
    public static final int CONST_50 = 8;
    /**
     * CONST_51 and CONST_52 are 0 and 1, and CONST_53 to CONST_58 then count 1 to 6, so the value
     * 1 appears twice in a row. CONST_59 repeats 6 right after CONST_58.
     */
    public static final int CONST_51 = 0;
    public static final int CONST_52 = 1;
    public static final int CONST_53 = 1;
    public static final int CONST_54 = 2;
    public static final int CONST_55 = 3;
    public static final int CONST_56 = 4;
    public static final int CONST_57 = 5;
    public static final int CONST_58 = 6;
    public static final int CONST_59 = 6;
    public static final int CONST_6 = 22;
    public static final int CONST_60 = 10;
    /**
     * CONST_61 is 110, the largest constant apart from CONST_43; CONST_60 just before it is 10.
     */
    public static final int CONST_61 = 110;
    /**
     * CONST_62 to CONST_77 are a gapless run of sixteen values, 0 to 15, with value = number - 62.
     * In the listing they are interrupted only by CONST_7, CONST_8 and CONST_9, and only because
     * of name sorting.
     */
    public static final int CONST_62 = 0;
    public static final int CONST_63 = 1;
    public static final int CONST_64 = 2;
    public static final int CONST_65 = 3;
    public static final int CONST_66 = 4;
    public static final int CONST_67 = 5;
    public static final int CONST_68 = 6;
    public static final int CONST_69 = 7;
    /**
     * CONST_7 is 2 and belongs with CONST_8 to CONST_15, not with the CONST_62 run around it;
     * CONST_69 before it is 7 and CONST_70 after it is 8.
     */
    public static final int CONST_7 = 2;
    public static final int CONST_70 = 8;
    public static final int CONST_71 = 9;
    public static final int CONST_72 = 10;
    public static final int CONST_73 = 11;
    public static final int CONST_74 = 12;
    public static final int CONST_75 = 13;
    public static final int CONST_76 = 14;
    public static final int CONST_77 = 15;
    public static final int CONST_8 = 3;
    public static final int CONST_9 = 4;

    /* Each table starts with a header row whose first value is the number of rows that follow. */
    public static final int[][] STAGE_TABLE_0 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	0,	0,	7,	125,	70000,	0,	530,	0	},
                {	1,	3,	7,	126,	40,	0,	0,	0	}
            };

    /**
     * Header rows hold seven ints and data rows hold eight, so the arrays are jagged: take each
     * row's own length, and read column 7 only on data rows. In every header here, columns 2 to 5
     * are 10, -1, 0, -1, column 1 is 0 or 1, and column 6 is -1 or a positive number. This table
     * is at position 1 of allStageTables, which matches its rows 100, 101 and 102. Unlike most
     * tables, its later rows have five- or six-digit values in column 4 (75000, 130000).
     */
    public static final int[][] STAGE_TABLE_1 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	100,	0,	7,	199,	120000,	0,	0,	0	},
                {	101,	3,	7,	200,	75000,	0,	0,	0	},
                {	102,	3,	7,	201,	130000,	0,	0,	0	}
            };
    /**
     * In every row shown, data rows keep columns 5 and 7 at 0. Column 6 is nonzero only on a first
     * data row, here 300, while the second row has 0. Column 2 is 8 on this first row, where most
     * first rows have 7.
     */
    public static final int[][] STAGE_TABLE_2 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	200,	0,	8,	91,	105000,	0,	300,	0	},
                {	201,	3,	7,	90,	30,	0,	0,	0	}
            };
    /**
     * Column 3 values need not be consecutive within a table: this one uses 133 and then 135. The
     * rows 300 and 301 follow position 3 times 100 plus offsets 0 and 1.
     */
    public static final int[][] STAGE_TABLE_3 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	300,	0,	7,	133,	90000,	0,	300,	0	},
                {	301,	3,	7,	135,	30,	0,	0,	0	}
            };
    /**
     * Most three-row tables give the second data row a column 4 of 30 or 40 and the third a larger
     * two-digit value, here 30 and then 50. The first row's column 4 is in the tens of thousands,
     * here 135000.
     */
    public static final int[][] STAGE_TABLE_4 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	400,	0,	7,	6,	135000,	0,	475,	0	},
                {	401,	3,	7,	154,	30,	0,	0,	0	},
                {	402,	3,	7,	155,	50,	0,	0,	0	}
            };
    /**
     * Row order does not follow column 3 order: column 3 falls 205, 204, 203 across rows 500, 501,
     * 502, so a reader cannot assume that column 3 rises with the row.
     */
    public static final int[][] STAGE_TABLE_5 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	500,	0,	7,	205,	105000,	0,	250,	0	},
                {	501,	3,	7,	204,	30,	0,	0,	0	},
                {	502,	3,	7,	203,	60,	0,	0,	0	}
            };
    /**
     * This is the usual three-row layout. Column 1 is 0 on the first data row and 3 on the two
     * later ones, and column 2 is 7 on all three.
     */
    public static final int[][] STAGE_TABLE_6 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	600,	0,	7,	216,	145000,	0,	0,	0	},
                {	601,	3,	7,	217,	30,	0,	0,	0	},
                {	602,	3,	7,	218,	60,	0,	0,	0	}
            };
    /**
     * Column 2 is 8 on the first row here and 7 on the others. Apart from rows holding -1, only 7
     * and 8 ever appear in column 2 of a data row.
     */
    public static final int[][] STAGE_TABLE_7 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	700,	0,	8,	112,	55000,	0,	0,	0	},
                {	701,	3,	7,	452,	30,	0,	0,	0	},
                {	702,	3,	7,	113,	50,	0,	0,	0	}
            };
    /**
     * Rows 800 to 802 match position 8 in allStageTables, and column 3 runs 396, 397, 398 across
     * them in row order.
     */
    public static final int[][] STAGE_TABLE_8 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	800,	0,	7,	396,	145000,	0,	0,	0	},
                {	801,	3,	7,	397,	30,	0,	0,	0	},
                {	802,	3,	7,	398,	70,	0,	0,	0	}
            };

    /**
     * Column 3 values are not grouped by table. This table uses 130, 454 and 131, while 452
     * appears in STAGE_TABLE_7 and 453 in STAGE_TABLE_72.
     */
    public static final int[][] STAGE_TABLE_9 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	900,	0,	8,	130,	103000,	0,	0,	0	},
                {	901,	3,	7,	454,	30,	0,	0,	0	},
                {	902,	3,	7,	131,	70,	0,	0,	0	}
            };
    /**
     * In every table whose header has 0 in column 1, the first data row holds -1 in columns 1 to
     * 4. Here that row still carries the number 1000, while tables such as STAGE_TABLE_15 put 0 in
     * column 0 of such a row. The second row holds ordinary values.
     */
    public static final int[][] STAGE_TABLE_10 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	1000,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	1001,	3,	7,	212,	30,	0,	0,	0	}
            };

    /**
     * Across all tables, nonzero first-row column 6 values range from 175 (STAGE_TABLE_143) to 650
     * (STAGE_TABLE_202). This table uses 400, and tables that have no such value store 0 there.
     */
    public static final int[][] STAGE_TABLE_11 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	1100,	0,	7,	455,	115000,	0,	400,	0	},
                {	1101,	3,	7,	456,	30,	0,	0,	0	}
            };

    /**
     * Two-row tables put column 1 at 0 and then 3, and column 4 in the tens of thousands and then
     * at two digits, here 115000 followed by 30.
     */
    public static final int[][] STAGE_TABLE_12 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	1200,	0,	7,	139,	115000,	0,	400,	0	},
                {	1201,	3,	7,	140,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_13 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	1300,	0,	7,	141,	110000,	0,	0,	0	},
                {	1301,	3,	7,	142,	30,	0,	0,	0	}
            };

    /**
     * The first row has 8 in column 2 together with 145000 in column 4. The rows 1400 to 1402
     * match position 14.
     */
    public static final int[][] STAGE_TABLE_14 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	1400,	0,	8,	399,	145000,	0,	0,	0	},
                {	1401,	3,	7,	400,	30,	0,	0,	0	},
                {	1402,	3,	7,	401,	70,	0,	0,	0	}
            };

    /**
     * A row with 0 in column 0 and -1 in columns 1 to 4 breaks the position-times-100 pattern for
     * that row only. The later rows 1501 and 1502 still follow it.
     */
    public static final int[][] STAGE_TABLE_15 =
            {
                {	3,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	1501,	3,	7,	176,	40,	0,	0,	0	},
                {	1502,	3,	7,	177,	70,	0,	0,	0	}
            };

    /**
     * This is the two-row form of the same layout. The -1 row is the first data row, so 1601 is
     * the only row with ordinary values.
     */
    public static final int[][] STAGE_TABLE_16 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	1601,	3,	7,	166,	20,	0,	0,	0	}
            };

    /**
     * A -1 first row can keep its row number, 1700 here, as in STAGE_TABLE_10, STAGE_TABLE_67 and
     * STAGE_TABLE_120. Column 0 alone therefore does not mark this kind of row; in every such row
     * here, the -1 in columns 1 to 4 does.
     */
    public static final int[][] STAGE_TABLE_17 =
            {
                {	3,	0,	10,	-1,	0,	-1,	-1	},
                {	1700,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	1701,	3,	7,	214,	30,	0,	0,	0	},
                {	1702,	3,	7,	215,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_18 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	1800,	0,	7,	329,	90000,	0,	0,	0	},
                {	1801,	3,	7,	330,	30,	0,	0,	0	}
            };

    /**
     * A positive header column 6 often sits next to the rows' column 3 values: here 457 comes just
     * before the run 458, 459, 460.
     */
    public static final int[][] STAGE_TABLE_19 =
            {
                {	3,	1,	10,	-1,	0,	-1,	457	},
                {	1900,	0,	7,	458,	155000,	0,	0,	0	},
                {	1901,	3,	7,	459,	30,	0,	0,	0	},
                {	1902,	3,	7,	460,	60,	0,	0,	0	}
            };

    /**
     * The header column 6 can also follow the rows' run, as 492 does after 489, 490, 491. Its
     * place relative to the column 3 values therefore differs from table to table.
     */
    public static final int[][] STAGE_TABLE_20 =
            {
                {	3,	1,	10,	-1,	0,	-1,	492	},
                {	2000,	0,	7,	489,	145000,	0,	0,	0	},
                {	2001,	3,	7,	490,	30,	0,	0,	0	},
                {	2002,	3,	7,	491,	70,	0,	0,	0	}
            };

    /**
     * Header 461 with rows 462 and 463 is the two-row form of the layout in STAGE_TABLE_19.
     */
    public static final int[][] STAGE_TABLE_21 =
            {
                {	2,	1,	10,	-1,	0,	-1,	461	},
                {	2100,	0,	7,	462,	142000,	0,	0,	0	},
                {	2101,	3,	7,	463,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_22 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	2200,	0,	7,	464,	152000,	0,	0,	0	},
                {	2201,	3,	7,	465,	30,	0,	0,	0	},
                {	2202,	3,	7,	466,	50,	0,	0,	0	}
            };
    /**
     * The header has 0 in column 1 and the only ordinary row is 2301. The -1 row above it uses 0
     * in column 0.
     */
    public static final int[][] STAGE_TABLE_23 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	2301,	3,	7,	422,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_24 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	2400,	0,	7,	420,	130000,	0,	0,	0	},
                {	2401,	3,	7,	421,	30,	0,	0,	0	}
            };

    /**
     * Column 3 of a first row can be very small: it is 1 here, 3 in STAGE_TABLE_28 and 6 in
     * STAGE_TABLE_4.
     */
    public static final int[][] STAGE_TABLE_25 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	2500,	0,	7,	1,	110000,	0,	0,	0	},
                {	2501,	3,	7,	136,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_26 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	2601,	3,	7,	172,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_27 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	2701,	3,	7,	173,	40,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_28 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	2800,	0,	7,	3,	105000,	0,	0,	0	},
                {	2801,	3,	7,	93,	30,	0,	0,	0	}
            };

    /**
     * Header column 6 is 328, directly after the rows' 325 to 327. Like STAGE_TABLE_1, this table
     * has five- or six-digit column 4 values on all three rows: 130000, 45000 and 147000.
     */
    public static final int[][] STAGE_TABLE_29 =
            {
                {	3,	1,	10,	-1,	0,	-1,	328	},
                {	2900,	0,	7,	325,	130000,	0,	0,	0	},
                {	2901,	3,	7,	326,	45000,	0,	0,	0	},
                {	2902,	3,	7,	327,	147000,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_30 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	3000,	0,	8,	92,	105000,	0,	0,	0	},
                {	3001,	3,	7,	148,	30,	0,	0,	0	}
            };
    /**
     * Its column 4 value of 181000 is the largest first-row value in any table. The smallest is
     * 30000, in STAGE_TABLE_97.
     */
    public static final int[][] STAGE_TABLE_31 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	3100,	0,	8,	143,	181000,	0,	0,	0	},
                {	3101,	3,	7,	144,	30,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_32 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	3200,	0,	8,	96,	140000,	0,	0,	0	},
                {	3201,	3,	7,	97,	40,	0,	0,	0	},
                {	3202,	3,	7,	98,	60,	0,	0,	0	}
            };
    /**
     * Header 467 comes just before the rows' 468, 469, 470.
     */
    public static final int[][] STAGE_TABLE_33 =
            {
                {	3,	1,	10,	-1,	0,	-1,	467	},
                {	3300,	0,	7,	468,	140000,	0,	0,	0	},
                {	3301,	3,	7,	469,	30,	0,	0,	0	},
                {	3302,	3,	7,	470,	60,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_34 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	3400,	0,	7,	80,	100000,	0,	0,	0	},
                {	3401,	3,	7,	81,	50,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_35 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	3500,	0,	7,	82,	120000,	0,	0,	0	},
                {	3501,	3,	7,	83,	50,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_36 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	3600,	0,	7,	224,	90000,	0,	0,	0	},
                {	3601,	3,	7,	225,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_37 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	3701,	3,	7,	210,	30,	0,	0,	0	}
            };

    /**
     * Column 3 here is 9, 124 and 78, so within this table those values have no order at all.
     */
    public static final int[][] STAGE_TABLE_38 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	3800,	0,	7,	9,	120000,	0,	0,	0	},
                {	3801,	3,	7,	124,	40,	0,	0,	0	},
                {	3802,	3,	7,	78,	70,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_39 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	3901,	3,	7,	209,	20,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_40 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4000,	0,	7,	79,	103000,	0,	0,	0	},
                {	4001,	3,	7,	109,	50,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_41 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	4101,	3,	7,	170,	30,	0,	0,	0	}
            };
    /**
     * First-row column 6 is 500, a value shared with STAGE_TABLE_47, 51, 83, 92 and 114.
     */
    public static final int[][] STAGE_TABLE_42 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4200,	0,	7,	404,	115000,	0,	500,	0	},
                {	4201,	3,	7,	405,	30,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_43 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4300,	0,	7,	394,	120000,	0,	0,	0	},
                {	4301,	3,	7,	395,	30,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_44 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4400,	0,	7,	392,	100000,	0,	0,	0	},
                {	4401,	3,	7,	393,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_45 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4500,	0,	7,	106,	115000,	0,	0,	0	},
                {	4501,	3,	7,	107,	30,	0,	0,	0	}
            };

    /**
     * Despite its name, this table sits at position 67 of allStageTables, after STAGE_TABLE_67,
     * and its rows 6700 and 6701 match that position rather than 46. Moving it within the array
     * would break that match.
     */
    public static final int[][] STAGE_TABLE_46 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	6700,	0,	7,	67,	115000,	0,	0,	0	},
                {	6701,	3,	7,	108,	40,	0,	0,	0	}
            };

    /**
     * This table is placed at position 46 of allStageTables, so its rows start at 4600. Every
     * table from here through STAGE_TABLE_67 sits one position below the number in its name.
     */
    public static final int[][] STAGE_TABLE_47 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	4600,	0,	8,	100,	150000,	0,	500,	0	},
                {	4601,	3,	7,	21,	30,	0,	0,	0	},
                {	4602,	3,	7,	99,	80,	0,	0,	0	}
            };

    /**
     * The third row's column 3 is 450, well above the first two rows (116 and 117).
     */
    public static final int[][] STAGE_TABLE_48 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	4700,	0,	8,	116,	150000,	0,	0,	0	},
                {	4701,	3,	7,	117,	40,	0,	0,	0	},
                {	4702,	3,	7,	450,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_49 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	4800,	0,	7,	471,	120000,	0,	0,	0	},
                {	4801,	3,	7,	472,	30,	0,	0,	0	}
            };

    /**
     * The rows 4900 to 4902 match position 49, one below the name number, as the shifted stretch
     * requires.
     */
    public static final int[][] STAGE_TABLE_50 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	4900,	0,	7,	473,	142000,	0,	0,	0	},
                {	4901,	3,	7,	474,	30,	0,	0,	0	},
                {	4902,	3,	7,	475,	60,	0,	0,	0	}
            };

    /**
     * At position 50 the rows are 5000 and 5001. Column 2 is 8 and column 6 is 500 on the first
     * row.
     */
    public static final int[][] STAGE_TABLE_51 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	5000,	0,	8,	178,	120000,	0,	500,	0	},
                {	5001,	3,	7,	179,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_52 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	5101,	3,	7,	167,	20,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_53 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	5200,	0,	7,	416,	100000,	0,	0,	0	},
                {	5201,	3,	7,	417,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_54 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	5300,	0,	7,	418,	100000,	0,	0,	0	},
                {	5301,	3,	7,	419,	30,	0,	0,	0	}
            };

    /**
     * A header column 6 can equal a row's column 3: both are 476 here, and the first data row is a
     * -1 row.
     */
    public static final int[][] STAGE_TABLE_55 =
            {
                {	2,	0,	10,	-1,	0,	-1,	476	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	5401,	3,	7,	476,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_56 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	5500,	0,	8,	145,	135000,	0,	0,	0	},
                {	5501,	3,	7,	146,	40,	0,	0,	0	},
                {	5502,	3,	7,	147,	70,	0,	0,	0	}
            };

    /**
     * First-row column 6 is 600, a value shared with STAGE_TABLE_70, 80, 84 and 146.
     */
    public static final int[][] STAGE_TABLE_57 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	5600,	0,	7,	157,	170000,	0,	600,	0	},
                {	5601,	3,	7,	158,	30,	0,	0,	0	},
                {	5602,	3,	7,	159,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_58 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	5700,	0,	7,	104,	113000,	0,	210,	0	},
                {	5701,	3,	7,	105,	30,	0,	0,	0	}
            };

    /**
     * Header 331 precedes the rows' 332 to 334, and the first row also has 400 in column 6. A
     * table can carry both a positive header column 6 and a nonzero first-row column 6.
     */
    public static final int[][] STAGE_TABLE_59 =
            {
                {	3,	1,	10,	-1,	0,	-1,	331	},
                {	5800,	0,	7,	332,	85000,	0,	400,	0	},
                {	5801,	3,	7,	333,	30,	0,	0,	0	},
                {	5802,	3,	7,	334,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_60 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	5900,	0,	7,	519,	165000,	0,	0,	0	},
                {	5901,	3,	7,	520,	30,	0,	0,	0	},
                {	5902,	3,	7,	521,	70,	0,	0,	0	}
            };

    /**
     * Header 514 comes right before 515, 516 and 517 in the rows.
     */
    public static final int[][] STAGE_TABLE_61 =
            {
                {	3,	1,	10,	-1,	0,	-1,	514	},
                {	6000,	0,	7,	515,	160000,	0,	0,	0	},
                {	6001,	3,	7,	516,	30,	0,	0,	0	},
                {	6002,	3,	7,	517,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_62 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	6100,	0,	8,	10,	160000,	0,	0,	0	},
                {	6101,	3,	7,	123,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_63 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	6200,	0,	7,	314,	164000,	0,	0,	0	},
                {	6201,	3,	7,	315,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_64 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6301,	3,	7,	180,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_65 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6401,	3,	7,	181,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_66 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6501,	3,	7,	211,	30,	0,	0,	0	}
            };

    /**
     * At position 66 the rows are 6600 and 6601. The -1 first row keeps its number, and the second
     * row's column 4 value of 10 is the smallest of the two-digit column 4 values.
     */
    public static final int[][] STAGE_TABLE_67 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	6600,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6601,	3,	7,	213,	10,	0,	0,	0	}
            };

    /**
     * From this table on, the name number and the position in allStageTables agree again (68),
     * giving rows 6801 and 6802 after a row of 0 and -1 values.
     */
    public static final int[][] STAGE_TABLE_68 =
            {
                {	3,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6801,	3,	7,	168,	40,	0,	0,	0	},
                {	6802,	3,	7,	169,	70,	0,	0,	0	}
            };

    /**
     * Header column 6 and the second row's column 3 are both 477, the same arrangement as 476 in
     * STAGE_TABLE_55.
     */
    public static final int[][] STAGE_TABLE_69 =
            {
                {	2,	0,	10,	-1,	0,	-1,	477	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	6901,	3,	7,	477,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_70 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7000,	0,	7,	486,	140000,	0,	600,	0	},
                {	7001,	3,	7,	487,	30,	0,	0,	0	},
                {	7002,	3,	7,	488,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_71 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7100,	0,	8,	118,	160000,	0,	0,	0	},
                {	7101,	3,	7,	451,	30,	0,	0,	0	},
                {	7102,	3,	7,	15,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_72 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7200,	0,	8,	114,	70000,	0,	0,	0	},
                {	7201,	3,	7,	453,	30,	0,	0,	0	},
                {	7202,	3,	7,	115,	50,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_73 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7300,	0,	7,	223,	165000,	0,	490,	0	},
                {	7301,	3,	7,	16,	30,	0,	0,	0	},
                {	7302,	3,	7,	17,	70,	0,	0,	0	}
            };

    /**
     * Header 478 comes before 479, 480 and 481. Column 2 is 8 on the first row, with 85000 in
     * column 4.
     */
    public static final int[][] STAGE_TABLE_74 =
            {
                {	3,	1,	10,	-1,	0,	-1,	478	},
                {	7400,	0,	8,	479,	85000,	0,	0,	0	},
                {	7401,	3,	7,	480,	30,	0,	0,	0	},
                {	7402,	3,	7,	481,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_75 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	7500,	0,	7,	482,	90000,	0,	0,	0	},
                {	7501,	3,	7,	483,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_76 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	7600,	0,	7,	484,	115000,	0,	230,	0	},
                {	7601,	3,	7,	485,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_77 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7700,	0,	7,	316,	170000,	0,	0,	0	},
                {	7701,	3,	7,	317,	30,	0,	0,	0	},
                {	7701,	3,	7,	318,	70,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_78 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7800,	0,	7,	22,	135000,	0,	380,	0	},
                {	7801,	3,	7,	129,	40,	0,	0,	0	},
                {	7802,	3,	7,	23,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_79 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	7900,	0,	7,	24,	150000,	0,	0,	0	},
                {	7901,	3,	7,	149,	30,	0,	0,	0	},
                {	7902,	3,	7,	25,	60,	0,	0,	0	}
            };

    /**
     * Header 512 appears with rows whose column 3 values are 26, 27 and 183, so no fixed numeric
     * link between the header value and the rows can be assumed.
     */
    public static final int[][] STAGE_TABLE_80 =
            {
                {	3,	1,	10,	-1,	0,	-1,	512	},
                {	8000,	0,	7,	26,	165000,	0,	600,	0	},
                {	8001,	3,	7,	27,	30,	0,	0,	0	},
                {	8002,	3,	7,	183,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_81 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	8100,	0,	8,	28,	120000,	0,	0,	0	},
                {	8101,	3,	7,	122,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_82 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	8200,	0,	7,	431,	120000,	0,	0,	0	},
                {	8201,	3,	7,	432,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_83 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8300,	0,	7,	160,	155000,	0,	500,	0	},
                {	8401,	3,	7,	161,	30,	0,	0,	0	},
                {	8502,	3,	7,	162,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_84 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8400,	0,	7,	184,	170000,	0,	600,	0	},
                {	8401,	3,	7,	31,	40,	0,	0,	0	},
                {	8402,	3,	7,	185,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_85 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8500,	0,	8,	196,	60000,	0,	0,	0	},
                {	8501,	3,	7,	36,	30,	0,	0,	0	},
                {	8502,	3,	7,	197,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_86 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8600,	0,	7,	193,	130000,	0,	300,	0	},
                {	8601,	3,	7,	42,	30,	0,	0,	0	},
                {	8602,	3,	7,	41,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_87 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8700,	0,	7,	127,	130000,	0,	0,	0	},
                {	8701,	3,	7,	8,	30,	0,	0,	0	},
                {	8702,	3,	7,	128,	50,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_88 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8800,	0,	7,	152,	170000,	0,	0,	0	},
                {	8801,	3,	7,	153,	30,	0,	0,	0	},
                {	8802,	3,	7,	40,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_89 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	8900,	0,	7,	194,	150000,	0,	300,	0	},
                {	8901,	3,	7,	195,	30,	0,	0,	0	},
                {	8902,	3,	7,	39,	70,	0,	0,	0	}
            };

    /**
     * Header 426 comes right after the rows' 423, 424 and 425.
     */
    public static final int[][] STAGE_TABLE_90 =
            {
                {	3,	1,	10,	-1,	0,	-1,	426	},
                {	9000,	0,	7,	423,	155000,	0,	0,	0	},
                {	9001,	3,	7,	424,	30,	0,	0,	0	},
                {	9002,	3,	7,	425,	70,	0,	0,	0	}
            };

    /**
     * Header column 6 is 32, the smallest positive header value, and comes just before the 33 in
     * the second row. The first row's column 3 of 189 is far from both.
     */
    public static final int[][] STAGE_TABLE_91 =
            {
                {	3,	1,	10,	-1,	0,	-1,	32	},
                {	9100,	0,	7,	189,	150000,	0,	300,	0	},
                {	9101,	3,	7,	33,	30,	0,	0,	0	},
                {	9102,	3,	7,	34,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_92 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	9200,	0,	7,	186,	145000,	0,	500,	0	},
                {	9201,	3,	7,	35,	30,	0,	0,	0	},
                {	9202,	3,	7,	187,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_93 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9300,	0,	7,	84,	120000,	0,	0,	0	},
                {	9301,	3,	7,	85,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_94 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9400,	0,	7,	137,	130000,	0,	0,	0	},
                {	9401,	3,	7,	138,	50,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_95 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	9500,	0,	7,	389,	83000,	0,	400,	0	},
                {	9501,	3,	7,	390,	30,	0,	0,	0	},
                {	9502,	3,	7,	391,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_96 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9600,	0,	7,	319,	52000,	0,	0,	0	},
                {	9601,	3,	7,	320,	40,	0,	0,	0	}
            };

    /**
     * The second data row here has 0 in column 1 rather than 3, as in STAGE_TABLE_98, 178, 179 and
     * 185. Its column 4 value of 40 is still two digits.
     */
    public static final int[][] STAGE_TABLE_97 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9700,	0,	7,	321,	30000,	0,	0,	0	},
                {	9701,	0,	7,	513,	40,	0,	0,	0	}
            };


    /**
     * Same shape as STAGE_TABLE_97: both data rows have 0 in column 1, and the second row has 40
     * in column 4.
     */
    public static final int[][] STAGE_TABLE_98 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9800,	0,	7,	322,	34000,	0,	0,	0	},
                {	9801,	0,	7,	518,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_99 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	9900,	0,	7,	46,	150000,	0,	0,	0	},
                {	9901,	3,	7,	45,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_100 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10000,	0,	7,	47,	130000,	0,	480,	0	},
                {	10001,	3,	7,	132,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_101 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10100,	0,	7,	191,	155000,	0,	0,	0	},
                {	10101,	3,	7,	192,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_102 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10200,	0,	7,	50,	130000,	0,	0,	0	},
                {	10201,	3,	7,	49,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_103 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10300,	0,	8,	94,	60000,	0,	0,	0	},
                {	10301,	3,	7,	95,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_104 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10400,	0,	7,	52,	120000,	0,	0,	0	},
                {	10401,	3,	7,	121,	40,	0,	0,	0	}
            };


    /**
     * Header column 6 (55) falls between the second and third rows' column 3 values, 54 and 56.
     * The third row's column 4 value of 80 is the largest two-digit value used, shared with
     * STAGE_TABLE_47.
     */
    public static final int[][] STAGE_TABLE_105 =
            {
                {	3,	1,	10,	-1,	0,	-1,	55	},
                {	10500,	0,	7,	53,	130000,	0,	0,	0	},
                {	10501,	3,	7,	54,	40,	0,	0,	0	},
                {	10502,	3,	7,	56,	80,	0,	0,	0	}
            };

    /**
     * Header 57 comes just before the first row's 58, while the later rows use 110 and 111.
     */
    public static final int[][] STAGE_TABLE_106 =
            {
                {	3,	1,	10,	-1,	0,	-1,	57	},
                {	10600,	0,	7,	58,	103000,	0,	0,	0	},
                {	10601,	3,	7,	110,	30,	0,	0,	0	},
                {	10602,	3,	7,	111,	70,	0,	0,	0	}
            };

    /**
     * Header 59 appears with rows 62 and then 60, so column 3 falls from the first data row to the
     * second.
     */
    public static final int[][] STAGE_TABLE_107 =
            {
                {	2,	1,	10,	-1,	0,	-1,	59	},
                {	10700,	0,	7,	62,	150000,	0,	0,	0	},
                {	10701,	3,	7,	60,	50,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_108 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10800,	0,	7,	150,	120000,	0,	250,	0	},
                {	10801,	3,	7,	151,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_109 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	10900,	0,	7,	63,	150000,	0,	0,	0	},
                {	10901,	3,	7,	182,	40,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_110 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	11000,	0,	7,	64,	130000,	0,	210,	0	},
                {	11001,	3,	7,	119,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_111 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	11100,	0,	7,	65,	130000,	0,	210,	0	},
                {	11101,	3,	7,	120,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_112 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	11200,	0,	7,	66,	120000,	0,	210,	0	},
                {	11201,	3,	7,	103,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_113 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	11300,	0,	7,	69,	90000,	0,	230,	0	},
                {	11301,	3,	7,	102,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_114 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	11400,	0,	7,	70,	90000,	0,	500,	0	},
                {	11401,	3,	7,	101,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_115 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	11500,	0,	7,	71,	155000,	0,	0,	0	},
                {	11501,	3,	7,	72,	30,	0,	0,	0	},
                {	11502,	3,	7,	73,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_116 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	11600,	0,	8,	188,	64000,	0,	0,	0	},
                {	11601,	3,	7,	74,	40,	0,	0,	0	},
                {	11602,	3,	7,	190,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_117 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	11700,	0,	7,	156,	155000,	0,	460,	0	},
                {	11701,	3,	7,	75,	30,	0,	0,	0	},
                {	11702,	3,	7,	76,	70,	0,	0,	0	}
            };

    /**
     * Column 2 is 8 on two rows here, the only table where a later row has 8. All three column 4
     * values are large: 120000, 70000 and 135000.
     */
    public static final int[][] STAGE_TABLE_118 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	11800,	0,	8,	386,	120000,	0,	0,	0	},
                {	11801,	3,	8,	387,	70000,	0,	0,	0	},
                {	11802,	3,	7,	388,	135000,	0,	0,	0	}
            };

    /**
     * This is the only table with one data row: the header count is 1, so reading rows 1 up to the
     * count touches index 1 alone. Header column 6 (87) follows the row's 86.
     */
    public static final int[][] STAGE_TABLE_119 =
            {
                {	1,	1,	10,	-1,	0,	-1,	87	},
                {	11900,	0,	8,	86,	48000,	0,	0,	0	}
            };

    /**
     * Header column 6 (88) equals the second row's column 3, and the -1 first row keeps the number
     * 12000.
     */
    public static final int[][] STAGE_TABLE_120 =
            {
                {	2,	0,	10,	-1,	0,	-1,	88	},
                {	12000,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	12001,	3,	7,	88,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_121 =
            {
                {	3,	1,	10,	-1,	0,	-1,	219	},
                {	12100,	0,	8,	220,	60000,	0,	0,	0	},
                {	12101,	3,	7,	221,	30,	0,	0,	0	},
                {	12101,	3,	7,	222,	60,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_122 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	12200,	0,	7,	289,	140000,	0,	330,	0	},
                {	12201,	3,	7,	290,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_123 =
            {
                {	2,	1,	10,	-1,	0,	-1,	286	},
                {	12300,	0,	7,	287,	140000,	0,	330,	0	},
                {	12301,	3,	7,	288,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_124 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	12400,	0,	7,	226,	135000,	0,	550,	0	},
                {	12401,	3,	7,	227,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_125 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	12500,	0,	7,	228,	115000,	0,	0,	0	},
                {	12501,	3,	7,	229,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_126 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	12600,	0,	7,	230,	115000,	0,	0,	0	},
                {	12601,	3,	7,	231,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_127 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	12700,	0,	7,	232,	120000,	0,	360,	0	},
                {	12701,	3,	7,	233,	30,	0,	0,	0	}
            };

    /**
     * Header 234 precedes 235 to 237, and first-row column 6 is 380, a value also used by
     * STAGE_TABLE_78, 129, 133 and 135.
     */
    public static final int[][] STAGE_TABLE_128 =
            {
                {	3,	1,	10,	-1,	0,	-1,	234	},
                {	12800,	0,	7,	235,	165000,	0,	380,	0	},
                {	12801,	3,	7,	236,	30,	0,	0,	0	},
                {	12802,	3,	7,	237,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_129 =
            {
                {	3,	1,	10,	-1,	0,	-1,	238	},
                {	12900,	0,	7,	239,	158000,	0,	380,	0	},
                {	12901,	3,	7,	240,	30,	0,	0,	0	},
                {	12902,	3,	7,	241,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_130 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13000,	0,	7,	242,	160000,	0,	450,	0	},
                {	13001,	3,	7,	243,	30,	0,	0,	0	},
                {	13002,	3,	7,	244,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_131 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13100,	0,	7,	245,	140000,	0,	200,	0	},
                {	13101,	3,	7,	246,	30,	0,	0,	0	},
                {	13102,	3,	7,	247,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_132 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13200,	0,	7,	248,	135000,	0,	580,	0	},
                {	13201,	3,	7,	249,	30,	0,	0,	0	},
                {	13202,	3,	7,	250,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_133 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13300,	0,	7,	251,	135000,	0,	380,	0	},
                {	13301,	3,	7,	252,	30,	0,	0,	0	},
                {	13302,	3,	7,	253,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_134 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13400,	0,	7,	254,	145000,	0,	390,	0	},
                {	13401,	3,	7,	255,	30,	0,	0,	0	},
                {	13402,	3,	7,	256,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_135 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13500,	0,	7,	257,	145000,	0,	380,	0	},
                {	13501,	3,	7,	258,	30,	0,	0,	0	},
                {	13502,	3,	7,	259,	70,	0,	0,	0	}
            };

    /**
     * Header 285 appears with rows 260 to 262, so here the header sits 23 above the run. In the
     * next table, 263 directly precedes 264.
     */
    public static final int[][] STAGE_TABLE_136 =
            {
                {	3,	1,	10,	-1,	0,	-1,	285	},
                {	13600,	0,	7,	260,	165000,	0,	0,	0	},
                {	13601,	3,	7,	261,	30,	0,	0,	0	},
                {	13602,	3,	7,	262,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_137 =
            {
                {	3,	1,	10,	-1,	0,	-1,	263	},
                {	13700,	0,	8,	264,	65000,	0,	0,	0	},
                {	13701,	3,	7,	265,	30,	0,	0,	0	},
                {	13702,	3,	7,	266,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_138 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	13800,	0,	7,	267,	150000,	0,	0,	0	},
                {	13801,	3,	7,	268,	30,	0,	0,	0	},
                {	13802,	3,	7,	269,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_139 =
            {
                {	3,	1,	10,	-1,	0,	-1,	270	},
                {	13900,	0,	7,	271,	145000,	0,	0,	0	},
                {	13901,	3,	7,	272,	30,	0,	0,	0	},
                {	13902,	3,	7,	273,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_140 =
            {
                {	3,	1,	10,	-1,	0,	-1,	274	},
                {	14000,	0,	7,	275,	130000,	0,	0,	0	},
                {	14001,	3,	7,	276,	30,	0,	0,	0	},
                {	14002,	3,	7,	277,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_141 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	14100,	0,	7,	278,	150000,	0,	0,	0	},
                {	14101,	3,	7,	279,	30,	0,	0,	0	},
                {	14102,	3,	7,	280,	70,	0,	0,	0	}
            };

    /**
     * Header 281 precedes 282 to 284, and the first row pairs 8 in column 2 with 65000 in column
     * 4.
     */
    public static final int[][] STAGE_TABLE_142 =
            {
                {	3,	1,	10,	-1,	0,	-1,	281	},
                {	14200,	0,	8,	282,	65000,	0,	0,	0	},
                {	14201,	3,	7,	283,	30,	0,	0,	0	},
                {	14202,	3,	7,	284,	70,	0,	0,	0	}
            };


    /**
     * First-row column 6 of 175 is the smallest nonzero value in that column across all tables.
     */
    public static final int[][] STAGE_TABLE_143 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	14300,	0,	7,	291,	80000,	0,	175,	0	},
                {	14301,	3,	7,	292,	30,	0,	0,	0	}
            };



    public static final int[][] STAGE_TABLE_144 =
            {
                {	2,	1,	10,	-1,	0,	-1,	293	},
                {	14400,	0,	7,	294,	85000,	0,	0,	0	},
                {	14401,	3,	7,	295,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_145 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	14500,	0,	7,	296,	105000,	0,	0,	0	},
                {	14501,	3,	7,	297,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_146 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	14600,	0,	7,	298,	160000,	0,	600,	0	},
                {	14601,	3,	7,	299,	30,	0,	0,	0	},
                {	14601,	3,	7,	300,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_147 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	14700,	0,	7,	301,	150000,	0,	0,	0	},
                {	14701,	3,	7,	302,	30,	0,	0,	0	},
                {	14701,	3,	7,	303,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_148 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	14800,	0,	7,	304,	168000,	0,	0,	0	},
                {	14801,	3,	7,	305,	30,	0,	0,	0	},
                {	14801,	3,	7,	306,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_149 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	14900,	0,	7,	307,	75000,	0,	0,	0	},
                {	14901,	3,	7,	308,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_150 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	15000,	0,	8,	309,	65000,	0,	0,	0	},
                {	15001,	3,	7,	310,	30,	0,	0,	0	},
                {	15001,	3,	7,	311,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_151 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	15100,	0,	8,	312,	90000,	0,	0,	0	},
                {	15101,	3,	7,	313,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_152 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	15200,	0,	7,	323,	120000,	0,	320,	0	},
                {	15201,	3,	7,	324,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_153 =
            {
                {	3,	1,	10,	-1,	0,	-1,	335	},
                {	15300,	0,	8,	336,	150000,	0,	0,	0	},
                {	15301,	3,	7,	337,	30,	0,	0,	0	},
                {	15301,	3,	7,	338,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_154 =
            {
                {	2,	1,	10,	-1,	0,	-1,	339	},
                {	15400,	0,	7,	340,	130000,	0,	0,	0	},
                {	15401,	3,	7,	341,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_155 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	15500,	0,	8,	342,	155000,	0,	0,	0	},
                {	15501,	3,	7,	343,	30,	0,	0,	0	},
                {	15501,	3,	7,	344,	70,	0,	0,	0	}
            };

    /**
     * Header 345 precedes 346 to 348. The first row's column 4 of 70000 sits with 400 in column 6.
     */
    public static final int[][] STAGE_TABLE_156 =
            {
                {	3,	1,	10,	-1,	0,	-1,	345	},
                {	15600,	0,	7,	346,	70000,	0,	400,	0	},
                {	15601,	3,	7,	347,	30,	0,	0,	0	},
                {	15602,	3,	7,	348,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_157 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	15700,	0,	7,	349,	100000,	0,	0,	0	},
                {	15701,	3,	7,	350,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_158 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	15800,	0,	7,	351,	100000,	0,	0,	0	},
                {	15801,	3,	7,	352,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_159 =
            {
                {	2,	1,	10,	-1,	0,	-1,	353	},
                {	15900,	0,	7,	354,	100000,	0,	0,	0	},
                {	15901,	3,	7,	355,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_160 =
            {
                {	3,	1,	10,	-1,	0,	-1,	359	},
                {	16000,	0,	7,	356,	140000,	0,	0,	0	},
                {	16001,	3,	7,	357,	30,	0,	0,	0	},
                {	16002,	3,	7,	358,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_161 =
            {
                {	2,	1,	10,	-1,	0,	-1,	360	},
                {	16100,	0,	7,	361,	110000,	0,	0,	0	},
                {	16101,	3,	7,	362,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_162 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	16200,	0,	7,	363,	155000,	0,	0,	0	},
                {	16201,	3,	7,	364,	30,	0,	0,	0	},
                {	16202,	3,	7,	365,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_163 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	16300,	0,	7,	366,	120000,	0,	0,	0	},
                {	16301,	3,	7,	367,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_164 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	16400,	0,	7,	368,	160000,	0,	0,	0	},
                {	16401,	3,	7,	369,	30,	0,	0,	0	},
                {	16402,	3,	7,	370,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_165 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	16500,	0,	7,	371,	140000,	0,	0,	0	},
                {	16501,	3,	7,	372,	30,	0,	0,	0	},
                {	16502,	3,	7,	373,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_166 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	16601,	3,	7,	374,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_167 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	16700,	0,	7,	375,	160000,	0,	0,	0	},
                {	16701,	3,	7,	376,	30,	0,	0,	0	},
                {	16702,	3,	7,	377,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_168 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	16800,	0,	8,	378,	90000,	0,	0,	0	},
                {	16801,	3,	7,	379,	30,	0,	0,	0	},
                {	16802,	3,	7,	380,	70,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_169 =
            {
                {	2,	1,	10,	-1,	0,	-1,	381	},
                {	16900,	0,	7,	382,	80000,	0,	0,	0	},
                {	16901,	3,	7,	383,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_170 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	17000,	0,	8,	384,	160000,	0,	0,	0	},
                {	17001,	3,	7,	385,	30,	0,	0,	0	}
            };

    /**
     * Column 3 values repeat across tables: 393 here is also the second row's column 3 in
     * STAGE_TABLE_44, and 395 in STAGE_TABLE_172 matches STAGE_TABLE_43.
     */
    public static final int[][] STAGE_TABLE_171 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	17101,	3,	7,	393,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_172 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	17201,	3,	7,	395,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_173 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	17300,	0,	7,	402,	120000,	0,	0,	0	},
                {	17301,	3,	7,	403,	30,	0,	0,	0	}
            };


    public static final int[][] STAGE_TABLE_174 =
            {
                {	2,	0,	10,	-1,	0,	-1,	-1	},
                {	0,	-1,	-1,	-1,	-1,	0,	0,	0	},
                {	17401,	3,	7,	406,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_175 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	17500,	0,	7,	407,	140000,	0,	0,	0	},
                {	17501,	3,	7,	408,	30,	0,	0,	0	},
                {	17502,	3,	7,	409,	70,	0,	0,	0	}
            };

    /**
     * Header 410 comes before rows 411 and 412, and STAGE_TABLE_177 continues the count with
     * header 413 and rows 414 and 415.
     */
    public static final int[][] STAGE_TABLE_176 =
            {
                {	2,	1,	10,	-1,	0,	-1,	410	},
                {	17600,	0,	7,	411,	80000,	0,	0,	0	},
                {	17601,	3,	7,	412,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_177 =
            {
                {	2,	1,	10,	-1,	0,	-1,	413	},
                {	17700,	0,	7,	414,	140000,	0,	0,	0	},
                {	17701,	3,	7,	415,	30,	0,	0,	0	}
            };

    /**
     * Both data rows here have 0 in column 1 and the same column 4 value of 34000. In the usual
     * layout a later row has 3 and a two-digit value; STAGE_TABLE_179 and STAGE_TABLE_185 repeat
     * this shape.
     */
    public static final int[][] STAGE_TABLE_178 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	17800,	0,	7,	427,	34000,	0,	0,	0	},
                {	17801,	0,	7,	428,	34000,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_179 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	17900,	0,	7,	429,	34000,	0,	0,	0	},
                {	17901,	0,	7,	430,	34000,	0,	0,	0	}
            };

    /**
     * Header 433 precedes 434 and 435, and the first row carries 300 in column 6.
     */
    public static final int[][] STAGE_TABLE_180 =
            {
                {	2,	1,	10,	-1,	0,	-1,	433	},
                {	18000,	0,	7,	434,	130000,	0,	300,	0	},
                {	18001,	3,	7,	435,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_181 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	18100,	0,	7,	436,	155000,	0,	0,	0	},
                {	18101,	3,	7,	437,	30,	0,	0,	0	},
                {	18102,	3,	7,	438,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_182 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	18200,	0,	7,	439,	155000,	0,	0,	0	},
                {	18201,	3,	7,	440,	30,	0,	0,	0	},
                {	18202,	3,	7,	441,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_183 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18300,	0,	7,	442,	110000,	0,	200,	0	},
                {	18301,	3,	7,	443,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_184 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18400,	0,	7,	444,	120000,	0,	0,	0	},
                {	18401,	3,	7,	445,	30,	0,	0,	0	}
            };

    /**
     * Same shape as STAGE_TABLE_178: 0 in column 1 and 34000 in column 4 on both rows 18500 and
     * 18501.
     */
    public static final int[][] STAGE_TABLE_185 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18500,	0,	7,	446,	34000,	0,	0,	0	},
                {	18501,	0,	7,	447,	34000,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_186 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18600,	0,	8,	448,	80000,	0,	0,	0	},
                {	18601,	3,	7,	449,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_187 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18700,	0,	7,	493,	135000,	0,	0,	0	},
                {	18701,	3,	7,	494,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_188 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	18800,	0,	7,	495,	165000,	0,	0,	0	},
                {	18801,	3,	7,	496,	30,	0,	0,	0	},
                {	18802,	3,	7,	497,	60,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_189 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	18900,	0,	8,	498,	75000,	0,	0,	0	},
                {	18901,	3,	7,	499,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_190 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	19000,	0,	7,	500,	85000,	0,	0,	0	},
                {	19001,	3,	7,	501,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_191 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19100,	0,	8,	502,	115000,	0,	0,	0	},
                {	19101,	3,	7,	503,	30,	0,	0,	0	},
                {	19102,	3,	7,	504,	70,	0,	0,	0	}
            };
    public static final int[][] STAGE_TABLE_192 =
            {
                {	3,	1,	10,	-1,	0,	-1,	505	},
                {	19200,	0,	8,	506,	140000,	0,	0,	0	},
                {	19201,	3,	7,	507,	30,	0,	0,	0	},
                {	19202,	3,	7,	508,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_193 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19300,	0,	8,	509,	140000,	0,	0,	0	},
                {	19301,	3,	7,	510,	30,	0,	0,	0	},
                {	19302,	3,	7,	511,	70,	0,	0,	0	}
            };

    /**
     * From here to the last table, column 3 and header column 6 values together form one run
     * across tables, with no gaps, from 522 up to 569: 522 to 524 here and 525 to 527 in the next
     * table.
     */
    public static final int[][] STAGE_TABLE_194 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19400,	0,	7,	522,	165000,	0,	0,	0	},
                {	19401,	3,	7,	523,	30,	0,	0,	0	},
                {	19402,	3,	7,	524,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_195 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19500,	0,	7,	525,	165000,	0,	0,	0	},
                {	19501,	3,	7,	526,	30,	0,	0,	0	},
                {	19502,	3,	7,	527,	70,	0,	0,	0	}
            };

    /**
     * Column 4 runs 120000, 75000, 130000, the same values as STAGE_TABLE_1, with large numbers on
     * every row.
     */
    public static final int[][] STAGE_TABLE_196 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19600,	0,	7,	528,	120000,	0,	0,	0	},
                {	19601,	3,	7,	529,	75000,	0,	0,	0	},
                {	19602,	3,	7,	530,	130000,	0,	0,	0	}
            };

    /**
     * Same column 4 values as STAGE_TABLE_196, plus a header column 6 of 531 directly before the
     * rows' 532 to 534.
     */
    public static final int[][] STAGE_TABLE_197 =
            {
                {	3,	1,	10,	-1,	0,	-1,	531	},
                {	19700,	0,	7,	532,	120000,	0,	0,	0	},
                {	19701,	3,	7,	533,	75000,	0,	0,	0	},
                {	19702,	3,	7,	534,	130000,	0,	0,	0	}
            };

    /**
     * Header 535 comes before rows 536 to 538, continuing the run carried over from the previous
     * tables.
     */
    public static final int[][] STAGE_TABLE_198 =
            {
                {	3,	1,	10,	-1,	0,	-1,	535	},
                {	19800,	0,	8,	536,	95000,	0,	0,	0	},
                {	19801,	3,	7,	537,	30,	0,	0,	0	},
                {	19802,	3,	7,	538,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_199 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	19900,	0,	8,	539,	110000,	0,	0,	0	},
                {	19901,	3,	7,	540,	40,	0,	0,	0	},
                {	19902,	3,	7,	541,	70,	0,	0,	0	}
            };

    /**
     * Column 2 is 8 on the first row, and the second row's column 4 is 40 rather than 30.
     */
    public static final int[][] STAGE_TABLE_200 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	20000,	0,	8,	542,	120000,	0,	0,	0	},
                {	20001,	3,	7,	543,	40,	0,	0,	0	}
            };

    /**
     * The rows are 20100 and 20101, with 70000 and then 30 in column 4; STAGE_TABLE_202 uses the
     * same 70000 on its first row.
     */
    public static final int[][] STAGE_TABLE_201 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	20100,	0,	7,	544,	70000,	0,	0,	0	},
                {	20101,	3,	7,	545,	30,	0,	0,	0	}
            };

    /**
     * First-row column 6 of 650 is the largest value in that column across all tables.
     */
    public static final int[][] STAGE_TABLE_202 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	20200,	0,	7,	546,	70000,	0,	650,	0	},
                {	20201,	3,	7,	547,	30,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_203 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	20300,	0,	7,	548,	112000,	0,	0,	0	},
                {	20301,	3,	7,	549,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_204 =
            {
                {	2,	1,	10,	-1,	0,	-1,	-1	},
                {	20400,	0,	8,	550,	110000,	0,	0,	0	},
                {	20401,	3,	7,	551,	40,	0,	0,	0	}
            };

    /**
     * Header 555 comes right after the rows' 552, 553 and 554, whereas STAGE_TABLE_206 puts 556
     * before its rows' 557 and 558.
     */
    public static final int[][] STAGE_TABLE_205 =
            {
                {	3,	1,	10,	-1,	0,	-1,	555	},
                {	20500,	0,	8,	552,	120000,	0,	0,	0	},
                {	20501,	3,	7,	553,	30,	0,	0,	0	},
                {	20502,	3,	7,	554,	70,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_206 =
            {
                {	2,	1,	10,	-1,	0,	-1,	556	},
                {	20600,	0,	8,	557,	120000,	0,	0,	0	},
                {	20601,	3,	7,	558,	40,	0,	0,	0	}
            };

    public static final int[][] STAGE_TABLE_207 =
            {
                {	3,	1,	10,	-1,	0,	-1,	-1	},
                {	20700,	0,	8,	559,	120000,	0,	0,	0	},
                {	20701,	3,	7,	560,	30,	0,	0,	0	},
                {	20702,	3,	7,	561,	70,	0,	0,	0	}
            };

    /**
     * Header 565 follows 562 to 564, and STAGE_TABLE_209 then puts 566 before 567 to 569.
     */
    public static final int[][] STAGE_TABLE_208 =
            {
                {	3,	1,	10,	-1,	0,	-1,	565	},
                {	20800,	0,	8,	562,	144000,	0,	0,	0	},
                {	20801,	3,	7,	563,	30,	0,	0,	0	},
                {	20802,	3,	7,	564,	70,	0,	0,	0	}
            };

    /**
     * This is the last table, at position 209 of allStageTables, with rows 20900 to 20902. A table
     * appended after it would take position 210, so under the same pattern its rows would begin at
     * 21000.
     */
    public static final int[][] STAGE_TABLE_209 =
            {
                {	3,	1,	10,	-1,	0,	-1,	566	},
                {	20900,	0,	8,	567,	144000,	0,	0,	0	},
                {	20901,	3,	7,	568,	30,	0,	0,	0	},
                {	20902,	3,	7,	569,	70,	0,	0,	0	}
            };

    /**
     * Lists all 210 tables exactly once, in name order except for STAGE_TABLE_46, which is moved
     * after STAGE_TABLE_67. Each position p therefore holds the table whose rows start at p * 100;
     * for example, allStageTables[67] gives 6700. The field is not final, so any code can swap the
     * whole array. Its elements are the same arrays as the STAGE_TABLE fields, and those fields
     * being final fixes only the reference, so writing an entry through either name changes the
     * shared row. In every table, the header count matches the number of data rows, so indexes 1
     * to row[0][0] stay in bounds.
     */
    public static int[][][] allStageTables = {
            STAGE_TABLE_0,STAGE_TABLE_1,STAGE_TABLE_2,STAGE_TABLE_3,STAGE_TABLE_4,STAGE_TABLE_5,
            STAGE_TABLE_6,STAGE_TABLE_7,STAGE_TABLE_8,STAGE_TABLE_9,STAGE_TABLE_10,STAGE_TABLE_11,
            STAGE_TABLE_12,STAGE_TABLE_13,STAGE_TABLE_14,STAGE_TABLE_15,STAGE_TABLE_16,STAGE_TABLE_17,
            STAGE_TABLE_18,STAGE_TABLE_19,STAGE_TABLE_20,STAGE_TABLE_21,STAGE_TABLE_22,STAGE_TABLE_23,
            STAGE_TABLE_24,STAGE_TABLE_25,STAGE_TABLE_26,STAGE_TABLE_27,STAGE_TABLE_28,STAGE_TABLE_29,
            STAGE_TABLE_30,STAGE_TABLE_31,STAGE_TABLE_32,STAGE_TABLE_33,STAGE_TABLE_34,STAGE_TABLE_35,
            STAGE_TABLE_36,STAGE_TABLE_37,STAGE_TABLE_38,STAGE_TABLE_39,STAGE_TABLE_40,STAGE_TABLE_41,
            STAGE_TABLE_42,STAGE_TABLE_43,STAGE_TABLE_44,STAGE_TABLE_45,STAGE_TABLE_47,STAGE_TABLE_48,
            STAGE_TABLE_49,STAGE_TABLE_50,STAGE_TABLE_51,STAGE_TABLE_52,STAGE_TABLE_53,STAGE_TABLE_54,
            STAGE_TABLE_55,STAGE_TABLE_56,STAGE_TABLE_57,STAGE_TABLE_58,STAGE_TABLE_59,STAGE_TABLE_60,
            STAGE_TABLE_61,STAGE_TABLE_62,STAGE_TABLE_63,STAGE_TABLE_64,STAGE_TABLE_65,STAGE_TABLE_66,
            STAGE_TABLE_67,STAGE_TABLE_46,STAGE_TABLE_68,STAGE_TABLE_69,STAGE_TABLE_70,STAGE_TABLE_71,
            STAGE_TABLE_72,STAGE_TABLE_73,STAGE_TABLE_74,STAGE_TABLE_75,STAGE_TABLE_76,STAGE_TABLE_77,
            STAGE_TABLE_78,STAGE_TABLE_79,STAGE_TABLE_80,STAGE_TABLE_81,STAGE_TABLE_82,STAGE_TABLE_83,
            STAGE_TABLE_84,STAGE_TABLE_85,STAGE_TABLE_86,STAGE_TABLE_87,STAGE_TABLE_88,STAGE_TABLE_89,
            STAGE_TABLE_90,STAGE_TABLE_91,STAGE_TABLE_92,STAGE_TABLE_93,STAGE_TABLE_94,STAGE_TABLE_95,
            STAGE_TABLE_96,STAGE_TABLE_97,STAGE_TABLE_98,STAGE_TABLE_99,STAGE_TABLE_100,STAGE_TABLE_101,
            STAGE_TABLE_102,STAGE_TABLE_103,STAGE_TABLE_104,STAGE_TABLE_105,STAGE_TABLE_106,STAGE_TABLE_107,
            STAGE_TABLE_108,STAGE_TABLE_109,STAGE_TABLE_110,STAGE_TABLE_111,STAGE_TABLE_112,STAGE_TABLE_113,
            STAGE_TABLE_114,STAGE_TABLE_115,STAGE_TABLE_116,STAGE_TABLE_117,STAGE_TABLE_118,STAGE_TABLE_119,
            STAGE_TABLE_120,STAGE_TABLE_121,STAGE_TABLE_122,STAGE_TABLE_123,STAGE_TABLE_124,STAGE_TABLE_125,
            STAGE_TABLE_126,STAGE_TABLE_127,STAGE_TABLE_128,STAGE_TABLE_129,STAGE_TABLE_130,STAGE_TABLE_131,
            STAGE_TABLE_132,STAGE_TABLE_133,STAGE_TABLE_134,STAGE_TABLE_135,STAGE_TABLE_136,STAGE_TABLE_137,
            STAGE_TABLE_138,STAGE_TABLE_139,STAGE_TABLE_140,STAGE_TABLE_141,STAGE_TABLE_142,STAGE_TABLE_143,
            STAGE_TABLE_144,STAGE_TABLE_145,STAGE_TABLE_146,STAGE_TABLE_147,STAGE_TABLE_148,STAGE_TABLE_149,
            STAGE_TABLE_150,STAGE_TABLE_151,STAGE_TABLE_152,STAGE_TABLE_153,STAGE_TABLE_154,STAGE_TABLE_155,
            STAGE_TABLE_156,STAGE_TABLE_157,STAGE_TABLE_158,STAGE_TABLE_159,STAGE_TABLE_160,STAGE_TABLE_161,
            STAGE_TABLE_162,STAGE_TABLE_163,STAGE_TABLE_164,STAGE_TABLE_165,STAGE_TABLE_166,STAGE_TABLE_167,
            STAGE_TABLE_168,STAGE_TABLE_169,STAGE_TABLE_170,STAGE_TABLE_171,STAGE_TABLE_172,STAGE_TABLE_173,
            STAGE_TABLE_174,STAGE_TABLE_175,STAGE_TABLE_176,STAGE_TABLE_177,STAGE_TABLE_178,STAGE_TABLE_179,
            STAGE_TABLE_180,STAGE_TABLE_181,STAGE_TABLE_182,STAGE_TABLE_183,STAGE_TABLE_184,STAGE_TABLE_185,
            STAGE_TABLE_186,STAGE_TABLE_187,STAGE_TABLE_188,STAGE_TABLE_189,STAGE_TABLE_190,STAGE_TABLE_191,
            STAGE_TABLE_192,STAGE_TABLE_193,STAGE_TABLE_194,STAGE_TABLE_195,STAGE_TABLE_196,STAGE_TABLE_197,
            STAGE_TABLE_198,STAGE_TABLE_199,STAGE_TABLE_200,STAGE_TABLE_201,STAGE_TABLE_202,STAGE_TABLE_203,
            STAGE_TABLE_204,STAGE_TABLE_205,STAGE_TABLE_206,STAGE_TABLE_207,STAGE_TABLE_208,STAGE_TABLE_209
    };
}
