/*
 * Holds one two-dimensional int table in a public field that starts as null.
 */
package com.talsano.mysticheroes.google.stage;

public class EndlessTripRewardInfo {
	public int[][] UT_V2_STATIC_ENDLESS_TRIP_RANKING_REWARD_INFO = null;
}
