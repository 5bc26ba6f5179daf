/*
 * Holds one two-level int table field, explicitly initialized to null.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class StageRewardInfo {

	public int[][] UT_V2_WORLDMAP_REWARD_INFO = null;
	
}
