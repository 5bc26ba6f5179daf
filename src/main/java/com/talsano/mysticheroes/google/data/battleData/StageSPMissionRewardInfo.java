/*
 * Holds one two-level int table field, explicitly initialized to null.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class StageSPMissionRewardInfo {

	public int[][] UT_V2_STATIC_STAGE_SP_MISSION_REWARD_INFO = null;
	
}
