/*
 * Holds one two-level int table field, null until something assigns it.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class DailyDungeonBattleCostInfo {
	public int[][] UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO;
}
