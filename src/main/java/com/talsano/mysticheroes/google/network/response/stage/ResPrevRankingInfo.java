/*
 * Holds one previous-ranking entry and a list of them. setData is empty, so both stay on this
 * object for callers to read.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.PrevRankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResPrevRankingInfo extends DtoResponse{
	
	public PrevRankingDataDto PrevRankingData;
	public List<PrevRankingDataDto> PrevRankingList;
	
	
	public ResPrevRankingInfo(){
		
		
	}
	
	@Override
	public void setData() {
		
	}

}
