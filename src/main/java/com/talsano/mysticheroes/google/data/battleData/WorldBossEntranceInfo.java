/*
 * Plain data holder: a single public two-dimensional int array, with nothing to compute or check.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class WorldBossEntranceInfo {

	public int CR_WorldBoss_Entrance_Info[][];
}
