/*
 * Holds one two-dimensional int table in a public field that starts as null.
 */
package com.talsano.mysticheroes.google.stage;

public class WorldBossRewardInfo {
	public int[][] UT_V2_STATIC_WORLD_BOSS_REWARD_INFO = null;
}
