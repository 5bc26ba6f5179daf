/*
 * Static lookup tables for clan items, read by direct indexing with no code of their own. APValue,
 * HPValue, SDPValue, LDPValue, battleEntry, keepDay, imgIcon and mixListID share one shape of
 * three rows of ten, so one [row][column] pair selects the same slot in each. mixListID turns that
 * pair into row * 10 + column, which ranges over mixList's 30 blocks of five five-int entries.
 * Indices outside these shapes throw ArrayIndexOutOfBoundsException.
 */
package com.aw.clan;

public class ClanItemData {

    /**
     * IMG_ICON, AP_VALUE through MIX_LIST, KEEP_DAY and BATTLE_ENTRY together take each value 0–7
     * once, which is the width of an item_all row.
     */
    public static final int IMG_ICON = 0;
    /**
     * MIX_ITEM_ID through MIX_ITEM_LV are 1–4 and MIX_ITEM_TYPE below is 0, matching the five ints
     * of each mixList entry; TYPE shares 0 with IMG_ICON.
     */
    public static final int MIX_ITEM_ID = 1;
    public static final int MIX_ITEM_QTY = 2;
    public static final int MIX_ITEM_WCLASS = 3;
    public static final int MIX_ITEM_LV = 4;
    public static final int KEEP_DAY = 6;
    public static final int BATTLE_ENTRY = 7;
    public static final int MIX_ITEM_TYPE = 0;

    /**
     * AP_VALUE to LDP_VALUE number the four stat tables in the order they are declared below, and
     * MIX_LIST follows as 5.
     */
    public static final int AP_VALUE = 1;
    public static final int HP_VALUE = 2;
    public static final int SDP_VALUE = 3;
    public static final int LDP_VALUE = 4;
    public static final int MIX_LIST = 5;

    /**
     * Row r repeats r in all eight columns.
     */
    public static final int[][] item_all = { { 0, 0, 0, 0, 0, 0, 0, 0 }, { 1, 1, 1, 1, 1, 1, 1, 1 }, { 2, 2, 2, 2, 2, 2, 2, 2 } };

    /**
     * Each stat table has rows 0–2 and columns 0–9. Every non-zero row uses one curve, rising from
     * 5 at column 0 to 118 at column 9 in steps of 4, 5, 8, 10, 13, 15, 17, 19 and 22; for
     * example, APValue[2][3] is 22.
     */
    public static final int[][] APValue = { { 5, 9, 14, 22, 32, 45, 60, 77, 96, 118 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 5, 9, 14, 22, 32, 45, 60, 77, 96, 118 } };

    /**
     * Across the four stat tables, row 0 has only AP, row 1 has SDP and LDP, and row 2 has AP and
     * HP.
     */
    public static final int[][] HPValue = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 5, 9, 14, 22, 32, 45, 60, 77, 96, 118 } };
    /**
     * SDPValue and LDPValue are identical, with values only in row 1.
     */
    public static final int[][] SDPValue = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 5, 9, 14, 22, 32, 45, 60, 77, 96, 118 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };
    public static final int[][] LDPValue = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 5, 9, 14, 22, 32, 45, 60, 77, 96, 118 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };
    /**
     * Every battleEntry value is 0.
     */
    public static final int[][] battleEntry = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };
    /**
     * Keep days stay between 1 and 4 and never drop along a row; keepDay[2][0] is 1 and
     * keepDay[2][9] is 4.
     */
    public static final int[][] keepDay = { { 2, 2, 2, 3, 3, 3, 4, 4, 4, 4 }, { 3, 3, 3, 3, 3, 4, 4, 4, 4, 4 }, { 1, 1, 1, 2, 2, 2, 2, 4, 4, 4 } };

    /**
     * Each value is row * 10 + column, so mixListID[1][2] is 12, and mixList block 12 begins with
     * {1, 0, 1, 1, 1}.
     */
    public static final int[][] mixListID = { { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 }, { 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 } };
    /**
     * Icon indices run 0–4 and never decrease along a row.
     */
    public static final int[][] imgIcon = { { 0, 0, 0, 0, 0, 3, 4, 4, 4, 4 }, { 1, 1, 1, 1, 1, 4, 4, 4, 4, 4 }, { 2, 2, 2, 2, 2, 2, 2, 4, 4, 4 } };

    /**
     * Holds 30 blocks, indices 0–29, each made of five entries of five ints. Column 0 is 0, 1 or
     * 2. Entries with 1 there have non-negative columns 3 and 4, all others have -1 in both, and
     * column 2 runs 1 to 50. Blocks 0, 10 and 20 have no type-1 entry. Blocks 11–19 repeat 1–9
     * exactly, and 21–29 differ from 1–9 only where a type-0 entry became type 2. Literals such as
     * 01 and 06 are octal in Java but equal their decimal value, while 08 would not compile.
     */
    public static int[][][] mixList =
            {
                    {{00, 12, 40, -1, -1},
                            {00, 32, 1, -1, -1},
                            {00, 17, 12, -1, -1},
                            {00, 34, 1, -1, -1},
                            {00, 16, 20, -1, -1}},

                    {{01, 00, 1, 0, 1},
                            {00, 16, 2, -1, -1},
                            {00, 39, 3, -1, -1},
                            {00, 24, 1, -1, -1},
                            {01, 3, 10, 0, 1}},

                    {{01, 00, 1, 1, 1},
                            {00, 16, 7, -1, -1},
                            {00, 36, 5, -1, -1},
                            {00, 35, 5, -1, -1},
                            {01, 2, 10, 0, 1}},

                    {{01, 00, 1, 2, 1},
                            {00, 5, 3, -1, -1},
                            {00, 13, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 2, 20, 1, 1}},
                    {{00, 17, 10, -1, -1},
                            {00, 35, 13, -1, -1},
                            {00, 36, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 3, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {00, 32, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 4, 30, 0, 1}},
                    {{01, 00, 1, 1, 1},
                            {00, 16, 7, -1, -1},
                            {00, 36, 5, -1, -1},
                            {00, 35, 5, -1, -1},
                            {01, 4, 15, 1, 1}},
                    {{01, 00, 1, 2, 1},
                            {00, 5, 3, -1, -1},
                            {00, 13, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 5, 50, 0, 1}},
                    {{00, 17, 10, -1, -1},
                            {00, 35, 13, -1, -1},
                            {00, 36, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 5, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {00, 32, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 7, 50, 1, 1}},
                    {{00, 17, 40, -1, -1},
                            {00, 36, 1, -1, -1},
                            {00, 35, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {00, 15, 20, -1, -1}},
                    {{01, 00, 1, 0, 1},
                            {00, 16, 2, -1, -1},
                            {00, 39, 3, -1, -1},
                            {00, 24, 1, -1, -1},
                            {01, 3, 10, 0, 1}},
                    {{01, 00, 1, 1, 1},
                            {00, 16, 7, -1, -1},
                            {00, 36, 5, -1, -1},
                            {00, 35, 5, -1, -1},
                            {01, 2, 10, 0, 1}},

                    {{01, 00, 1, 2, 1},
                            {00, 5, 3, -1, -1},
                            {00, 13, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 2, 20, 1, 1}},
                    {{00, 17, 10, -1, -1},
                            {00, 35, 13, -1, -1},
                            {00, 36, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 3, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {00, 32, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 4, 30, 0, 1}},
                    {{01, 00, 1, 1, 1},
                            {00, 16, 7, -1, -1},
                            {00, 36, 5, -1, -1},
                            {00, 35, 5, -1, -1},
                            {01, 4, 15, 1, 1}},
                    {{01, 00, 1, 2, 1},
                            {00, 5, 3, -1, -1},
                            {00, 13, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 5, 50, 0, 1}},
                    {{00, 17, 10, -1, -1},
                            {00, 35, 13, -1, -1},
                            {00, 36, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 5, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {00, 32, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 7, 50, 1, 1}},
                    {{00, 41, 40, -1, -1},
                            {00, 43, 1, -1, -1},
                            {02, 29, 12, -1, -1},
                            {00, 25, 1, -1, -1},
                            {00, 42, 20, -1, -1}},
                    {{01, 00, 1, 0, 1},
                            {02, 29, 20, -1, -1},
                            {02, 8, 3, -1, -1},
                            {00, 24, 1, -1, -1},
                            {01, 3, 10, 0, 1}},
                    {{01, 00, 1, 1, 1},
                            {02, 22, 7, -1, -1},
                            {00, 36, 5, -1, -1},
                            {02, 23, 5, -1, -1},
                            {01, 2, 10, 0, 1}},

                    {{01, 00, 1, 2, 1},
                            {02, 30, 3, -1, -1},
                            {00, 13, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 2, 20, 1, 1}},
                    {{00, 17, 10, -1, -1},
                            {02, 69, 13, -1, -1},
                            {00, 36, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 3, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {00, 02, 1, -1, -1},
                            {02, 10, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 4, 30, 0, 1}},
                    {{01, 00, 1, 1, 1},
                            {02, 41, 7, -1, -1},
                            {02, 40, 5, -1, -1},
                            {00, 35, 5, -1, -1},
                            {01, 4, 15, 1, 1}},
                    {{01, 00, 1, 2, 1},
                            {02, 51, 3, -1, -1},
                            {02, 50, 3, -1, -1},
                            {00, 24, 3, -1, -1},
                            {01, 5, 50, 0, 1}},
                    {{00, 17, 10, -1, -1},
                            {02, 06, 13, -1, -1},
                            {02, 9, 13, -1, -1},
                            {00, 25, 3, -1, -1},
                            {01, 5, 15, 1, 1}},
                    {{00, 17, 12, -1, -1},
                            {02, 77, 1, -1, -1},
                            {02, 78, 15, -1, -1},
                            {00, 25, 7, -1, -1},
                            {01, 7, 50, 1, 1}}};

}
