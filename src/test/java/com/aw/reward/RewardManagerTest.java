/*
 * Checks that the daily dungeon reward list for indexes 0, 0 yields one Reward per table row after
 * row 0, in row order. Each reward copies its row's type and code and rolls a count inside the
 * row's inclusive range.
 */
package com.aw.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class RewardManagerTest {

	@Test
	public void dailyDungeonRewardsSkipTheHeaderRowAndRollCountsWithinTheirRange() {
		int[][] table = RewardData.DAILY_DUNGEON_REWARD[0][0];
		// The counts are random, so fifty runs are made; a single run could miss an out-of-range
		// roll.
		for (int run = 0; run < 50; run++) {
			ArrayList<Reward> rewards = RewardManager.getDailyDungeonRewardList(0, 0);
			assertEquals(table.length - 1, rewards.size());
			for (int i = 0; i < rewards.size(); i++) {
				// Reward i comes from row i + 1, because row 0 yields no reward.
				int[] row = table[i + 1];
				Reward r = rewards.get(i);
				assertEquals(row[0], r.type);
				assertEquals(row[1], r.code);
				assertTrue(r.count >= row[2] && r.count <= row[3]);
			}
		}
	}
}
