/*
 * Holds a single public int matrix, CR_World_Time_Info, which stays null until set.
 */
package com.talsano.mysticheroes.google.data;

public class WorldTimeInfo 
{
	public int[][] CR_World_Time_Info;

}
