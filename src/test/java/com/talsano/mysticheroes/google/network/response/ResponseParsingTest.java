/*
 * Checks that a Gson-parsed arena reply with status COM:0, one arena row and one ranking troop
 * becomes an ArenaInfo through getData. The arena row fills ArenaInfo directly, with getDayReward
 * landing in dayReward. Each ranking troop becomes a Party in topRankers, and its defense troops
 * become CharacterInfo members.
 */
package com.talsano.mysticheroes.google.network.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.party.ArenaInfo;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.google.gson.Gson;

import org.junit.Test;

public class ResponseParsingTest {

	@Test
	public void arenaInfoReplyBecomesArenaInfoWithTheTopRankersParties() {
		String body = "{\"Status\":\"COM:0\","
				+ "\"arenaDataList\":[{\"ranking\":12,\"arenaPoint\":1500,\"getDayReward\":1,\"seasonTopRanking\":4,\"topRanking\":2}],"
				+ "\"rankingTroopDataList\":[{\"UIndex\":77,\"userIcon\":5,\"userNickName\":\"kim\",\"userLevel\":30,"
				+ "\"ranking\":1,\"winCount\":9,\"lossCount\":3,\"arenaPoint\":2000,"
				+ "\"defenseTroopDetailDataList\":[{\"troopID\":101,\"troopLevel\":20,\"troopEvolution\":2,\"troopReinForce\":3,"
				+ "\"troopEquipItem0\":11,\"troopEquipItem1\":12,\"troopEquipItem2\":13,\"troopEquipItem3\":14,"
				+ "\"troopSkillLevel0\":1,\"troopSkillLevel1\":2,\"troopSkillLevel2\":3,\"troopSkillLevel3\":4,\"troopSkillLevel4\":5}]}]}";

		ResArenaInfoData reply = new Gson().fromJson(body, ResArenaInfoData.class);
		ArenaInfo info = reply.getData();

		assertEquals("COM:0", reply.getStatus());
		assertEquals(12, info.ranking);
		assertEquals(1500, info.arenaPoint);
		assertEquals(1, info.dayReward);
		assertEquals(4, info.seasonTopRanking);
		assertEquals(2, info.topRanking);
		assertEquals(1, info.topRankers.size());

		// Each ranker field lands in a Party field by position, not by name: nickname in label,
		// userIcon 5 in total, userLevel 30 in flags, ranking 1 in minLevel, arenaPoint 2000 in
		// maxLevel, winCount 9 in count and lossCount 3 in capacity.
		Party ranker = info.topRankers.get(0);
		assertEquals("kim", ranker.label);
		assertEquals(5, ranker.total);
		assertEquals(30, ranker.flags);
		assertEquals(1, ranker.minLevel);
		assertEquals(2000, ranker.maxLevel);
		assertEquals(9, ranker.count);
		assertEquals(3, ranker.capacity);

		// The four troopEquipItem values become skillIds in order, and the five troopSkillLevel
		// values become statIds.
		CharacterInfo troop = ranker.members.get(0);
		assertEquals(101, troop.characterId);
		assertEquals(20, troop.rank);
		assertEquals(2, troop.grade);
		assertEquals(3, troop.tier);
		assertArrayEquals(new int[] { 11, 12, 13, 14 }, troop.skillIds);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5 }, troop.statIds);
	}
}
