/*
 * Holds one two-level int table field, explicitly initialized to null.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class InfiniteTowerRewardInfo {

	public int[][] UT_V2_STATIC_INFINITE_TOWER_REWARD_INFO = null;
}
