/*
 * Stores the endless-trip entry reply in EndlessTripStage's static fields: the ticket count, the
 * player's own rank, rank ratio and score, a copy of the ranking list, and whether the mode is
 * active. The ranking list can also be read directly through the getter.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.EndlessTripStage;
import com.talsano.mysticheroes.google.network.dto.stage.ETRankingDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.EndlessTripDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.EndlessTripRankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;
import java.util.List;

public class ResEndlessTripEnter extends DtoResponse{
	
	private EndlessTripDataDto EndlessTripData;
	private List<EndlessTripRankingDataDto> RankingList;
	public ETRankingDataDto RankingData;
	private int EntranceCount;
	
	@Override
	public void setData() {
		
		EndlessTripStage.ticketCount = this.EntranceCount;
		
		// A new list replaces the old one on every reply, so rankings from earlier replies are
		// dropped instead of being appended to. An empty RankingList leaves the new list empty.
		EndlessTripStage.rankingData = new ArrayList<EndlessTripRankingDataDto>();
		
		EndlessTripStage.myRank = this.RankingData.RankNo;
		EndlessTripStage.myRankPercent = this.RankingData.RankRatio;
		EndlessTripStage.myScore = this.RankingData.EndlessTripPoint;
		
		int rankingListSize = this.RankingList.size();
		for(int i=0;i<rankingListSize;i++){
			
			EndlessTripRankingDataDto rankingData = this.RankingList.get(i); 
			EndlessTripStage.rankingData.add(rankingData);
		}
		
		
		
		// isJoined starts true and is cleared only when IsActivation is exactly 0. Any other
		// value, for example 2, leaves it true.
		EndlessTripStage.isJoined = true;
		if(EndlessTripData.IsActivation==0){
			EndlessTripStage.isJoined = false;
		}

		
		
	}
	
	public List<EndlessTripRankingDataDto> getRankingList(){
		return RankingList;
	}
	
	public ResEndlessTripEnter(){
		
		
	}

}
