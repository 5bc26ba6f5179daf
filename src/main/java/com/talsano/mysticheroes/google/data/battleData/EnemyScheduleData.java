/*
 * Holds one two-level int table, scheduleData, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class EnemyScheduleData {

	public int[][] scheduleData;
}
