/*
 * Plain data record for one arena ranking band: rank range, rewards and icon.
 */
package com.aw.reward;

public class ArenaReward 
{
	public int id;
	public int rewardGold;
	public int rewardDia;
	public String rankingName;
	public int minRanking;
	public int maxRanking;
	public int iconID;
	public int rewardArenaSilver;
}
