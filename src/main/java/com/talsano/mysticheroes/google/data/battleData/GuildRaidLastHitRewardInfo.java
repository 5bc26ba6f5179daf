/*
 * Holds one two-level int table field, explicitly initialized to null.
 */
package com.talsano.mysticheroes.google.data.battleData;

public class GuildRaidLastHitRewardInfo {

	public int[][] UT_V2_STATIC_GUILD_RAID_REWARD_INFO = null;
	
}
