/*
 * Holds the two-level int table CR_Arena_Entrance_Info, null until assigned.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class ArenaCalculateInfo {
	public int[][] CR_Arena_Entrance_Info;

}
