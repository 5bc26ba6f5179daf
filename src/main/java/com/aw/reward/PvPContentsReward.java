/*
 * Plain data record for a PvP ranking band with crystal and honor rewards.
 */
package com.aw.reward;

public class PvPContentsReward
{
	public int rankingLevel;
	public int lowerRankingNo;
	public int upperRankingNo;
	public int rewardCrystal;
	public int rewardHonorPoint;
	public int rankingType;
	
	public int arenaMode;
}
