/*
 * Holds one two-dimensional int table in a public field, null until assigned.
 */
package com.talsano.mysticheroes.google.stage;

public class ArenaContinualPointInfo {
	public int[][] UT_V2_STATIC_ARENA_CONTINUAL_VICTORY_REWARD_INFO;
}
