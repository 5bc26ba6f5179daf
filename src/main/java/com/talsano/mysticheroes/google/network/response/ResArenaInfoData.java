/*
 * Builds the arena screen data in one pass: the first arena record fills the ArenaInfo fields, and
 * each top-ranking user becomes a Party of CharacterInfo members added to topRankers. It follows
 * the same per-user conversion as the matching response, but also stores win and loss counts and
 * leaves userIndex and dummy unset. A new ArenaInfo is returned on each call.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.party.ArenaInfo;
import com.talsano.mysticheroes.google.party.CharacterInfo;
import com.talsano.mysticheroes.google.party.Party;
import com.talsano.mysticheroes.google.network.dto.ArenaDataDto;
import com.talsano.mysticheroes.google.network.dto.ArenaUserTroopDetailDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResArenaInfoData extends DtoResponse {

	@SerializedName ("arenaDataList")
	public ArrayList<ArenaDataDto> arenaDataList;

	/**
	 * The JSON key rankingTroopDataList fills a field named topRankingDataList, so renaming the
	 * field does not change the mapping, but changing the key does.
	 */
	@SerializedName ("rankingTroopDataList")
	public ArrayList<ArenaUserTroopDetailDataDto> topRankingDataList;

	/**
	 * Throws IndexOutOfBoundsException when arenaDataList is empty and NullPointerException when
	 * either list is missing; an empty ranking list just gives an empty topRankers.
	 */
	public ArenaInfo getData () {
		ArenaInfo data = new ArenaInfo();
		data.ranking = arenaDataList.get(0).ranking;
		data.seasonTopRanking = arenaDataList.get(0).topRanking;
		data.seasonTopRanking = arenaDataList.get(0).seasonTopRanking;
		data.beforeSeasonTopRanking = arenaDataList.get(0).beforeSeasonTopRanking;
		data.topRanking = arenaDataList.get(0).topRanking;
		data.arenaCoin = arenaDataList.get(0).arenaCoin;
		data.battleCount = arenaDataList.get(0).battleCount;
		data.currentConsecutiveCount = arenaDataList.get(0).currentConsecutiveCount;
		data.consecutiveCount = arenaDataList.get(0).consecutiveCount;
		data.dayReward = arenaDataList.get(0).getDayReward;
		data.seasonReward = arenaDataList.get(0).getSeasonReward;
		data.winCount = arenaDataList.get(0).winCount;
		data.lossCount = arenaDataList.get(0).lossCount;
		data.arenaPoint = arenaDataList.get(0).arenaPoint;
		data.remainTime = arenaDataList.get(0).remainTime;
		data.seasonWinCount = arenaDataList.get(0).seasonWinCount;
		data.seasonLossCount = arenaDataList.get(0).seasonLossCount;

		// topRankers keeps the order of the server's ranking list.
		data.topRankers = new ArrayList<Party>();
		for (int i = 0; i < topRankingDataList.size(); i++) {
			Party troop = new Party();
			// maxValue is fixed at 0; winCount goes into count and lossCount into capacity.
			troop.maxValue = 0;
			troop.total = topRankingDataList.get(i).userIcon;
			troop.label = topRankingDataList.get(i).userNickName;
			troop.flags = topRankingDataList.get(i).userLevel;
			troop.minLevel = topRankingDataList.get(i).ranking;
			troop.count = topRankingDataList.get(i).winCount;
			troop.capacity = topRankingDataList.get(i).lossCount;
			troop.maxLevel = topRankingDataList.get(i).arenaPoint;
			data.topRankers.add(troop);
			// Members are added after the party is already in topRankers, which works because the
			// list holds the same object.
			int size = topRankingDataList.get(i).defenseTroopDetailDataList.size();
			for (int j = 0; j < size; j++) {
				CharacterInfo character = new CharacterInfo(topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopID);
				character.rank = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopLevel;
				character.grade = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEvolution;
				character.tier = topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopReinForce;
				// skillIds gets the four equipped item values and statIds the five skill levels,
				// in index order.
				character.skillIds = new int[] {
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem0,
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem1, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem2, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopEquipItem3
				};
				character.statIds = new int[] {
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel0, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel1, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel2, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel3, 
					topRankingDataList.get(i).defenseTroopDetailDataList.get(j).troopSkillLevel4
				};
				// members is used without being created here, so Party must supply the list.
				troop.members.add(character);
			}
		}
		return data;
	}

}
