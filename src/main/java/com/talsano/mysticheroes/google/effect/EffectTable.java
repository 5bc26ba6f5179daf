/*
 * Holds three slot index constants and a public, mutable table of five rows of three ints each.
 */
package com.talsano.mysticheroes.google.effect;

public class EffectTable {
    public static final int SLOT_FIRST = 0;
    public static final int SLOT_SECOND = 1;
    public static final int SLOT_THIRD = 2;

    public static int[][] spawnTable = {
        {90000, 1, 30},
        {90001, 1, 30},
        {90002, 1, 30},
        {90003, 1, 30},
        {90004, 1, 30},
    };
}
