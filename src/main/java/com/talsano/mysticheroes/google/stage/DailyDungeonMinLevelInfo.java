/*
 * Holds one two-dimensional int table in a public field, null until assigned.
 */
package com.talsano.mysticheroes.google.stage;

public class DailyDungeonMinLevelInfo {
	public int[][] UT_V2_STATIC_DAILY_LIMIT_INFO;
}
