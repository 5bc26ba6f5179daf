/*
 * Holds one two-level int table field, null until something assigns it.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ArenaBattleCostInfo {
	public int[][] UT_V2_STATIC_ARENA_INFO;
}
