/*
 * Copies the first arena record of the response into a new ArenaInfo, field by field; any further
 * records in the list are ignored.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.party.ArenaInfo;
import com.talsano.mysticheroes.google.network.dto.ArenaDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResArenaData extends DtoResponse {

	@SerializedName ("arenaDataList")
	public ArrayList<ArenaDataDto> arenaDataList;

	/**
	 * An empty list throws IndexOutOfBoundsException at the first read, and a missing list throws
	 * NullPointerException.
	 */
	public ArenaInfo getData () {
		ArenaInfo data = new ArenaInfo();
		// Each read repeats get(0); all seventeen values come from that one record.
		data.ranking = arenaDataList.get(0).ranking;
		data.totalArenaUser = arenaDataList.get(0).totalArenaUser;
		data.seasonTopRanking = arenaDataList.get(0).seasonTopRanking;
		data.beforeSeasonTopRanking = arenaDataList.get(0).beforeSeasonTopRanking;
		data.topRanking = arenaDataList.get(0).topRanking;
		data.arenaCoin = arenaDataList.get(0).arenaCoin;
		data.battleCount = arenaDataList.get(0).battleCount;
		data.currentConsecutiveCount = arenaDataList.get(0).currentConsecutiveCount;
		data.consecutiveCount = arenaDataList.get(0).consecutiveCount;
		// getDayReward and getSeasonReward are read as fields here and stored as dayReward and
		// seasonReward.
		data.dayReward = arenaDataList.get(0).getDayReward;
		data.seasonReward = arenaDataList.get(0).getSeasonReward;
		data.winCount = arenaDataList.get(0).winCount;
		data.lossCount = arenaDataList.get(0).lossCount;
		data.arenaPoint = arenaDataList.get(0).arenaPoint;
		data.remainTime = arenaDataList.get(0).remainTime;
		data.seasonWinCount = arenaDataList.get(0).seasonWinCount;
		data.seasonLossCount = arenaDataList.get(0).seasonLossCount;
		return data;
	}

}
