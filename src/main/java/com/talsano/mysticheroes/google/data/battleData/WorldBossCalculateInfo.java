/*
 * Plain holder for one public two-dimensional int array, with no methods or behavior.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class WorldBossCalculateInfo {

	public int CR_WorldBoss_Entrance_Info[][];
	
}
