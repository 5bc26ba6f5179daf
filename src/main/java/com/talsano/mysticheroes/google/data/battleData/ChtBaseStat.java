/*
 * Holds one two-level int table, CR_Stat_Info, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ChtBaseStat {
	public int[][] CR_Stat_Info;
}
