/*
 * Builds a randomized reward list for one daily dungeon from RewardData.DAILY_DUNGEON_REWARD.
 */
package com.aw.reward;

import com.talsano.mysticheroes.google.util.MathUtil;

import java.util.ArrayList;

public class RewardManager 
{
	public static float goldD = 2.0f;
	public static float skillPotionD = 1.0f; 
	public static float potionD = 0.5f;

	public static ArrayList<Reward> getDailyDungeonRewardList(int roundID,int dungeonID)
	{
		ArrayList<Reward> rewardList = new ArrayList<Reward>();
		// Starts at row 1 because row 0 holds only three values and is not a reward. roundID and
		// dungeonID must each be 0 to 2 to stay inside the table.
		for(int i = 1; i < RewardData.DAILY_DUNGEON_REWARD[roundID][dungeonID].length; i++)
		{
			Reward reward =  new Reward();
			reward.type = 			RewardData.DAILY_DUNGEON_REWARD[roundID][dungeonID][i][0];
			reward.code = 			RewardData.DAILY_DUNGEON_REWARD[roundID][dungeonID][i][1];
			reward.count = 			MathUtil.randomRange(RewardData.DAILY_DUNGEON_REWARD[roundID][dungeonID][i][2],RewardData.DAILY_DUNGEON_REWARD[roundID][dungeonID][i][3]);
			
			rewardList.add(reward);
		}
		return rewardList;
	}
	
}
