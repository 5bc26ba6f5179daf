/*
 * Holds one two-dimensional int table in a public field that starts as null.
 */
package com.talsano.mysticheroes.google.stage;

public class StageRewardInfo {
	public int[][] UT_V2_WORLDMAP_REWARD_INFO = null;
}
