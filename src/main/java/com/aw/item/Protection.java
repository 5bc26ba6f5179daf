package com.aw.item;

/**
 * Option table of armour (protection) items, laid out like MainWeapon.OPTION and
 * SubWeapon.OPTION: 160 groups, 4 blocks of 40, each group four rows of
 * {stat type, value1, value2, value3}. Rows 0-2 are DEF, LDEF and VIT; row 3 is the block's
 * main stat (STR, INT, AGI, DODGE). Values grow with the position in the block.
 */
public class Protection {

    public static final int ATK = 0;
    public static final int LATK = 1;
    public static final int DEF = 2;
    public static final int LDEF = 3;
    public static final int VIT = 4;
    public static final int HP = 4;
    public static final int STR = 10;
    public static final int INT = 11;
    public static final int AGI = 12;
    public static final int DODGE = 24;

    private static final int[] MAIN_STAT = { STR, INT, AGI, DODGE };

    public static final int[][][] OPTION = new int[160][][];

    static {
        for (int g = 0; g < OPTION.length; g++) {
            int t = g % 40;
            int main = MAIN_STAT[g / 40];
            OPTION[g] = new int[][] {
                {DEF, 4 + t, 5 + t, 6 + t},
                {LDEF, 4 + t, 5 + t, 6 + t},
                {VIT, 24 + 8 * t, 32 + 8 * t, 40 + 8 * t},
                {main, 5 + t, 7 + t, 10 + t}
            };
        }
    }
}
