/*
 * Holds a list of guild-raid ranking entries for callers to read through the getter; setData is
 * empty, so nothing is copied into shared state.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.GuildRaidRankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResGuildRaidRankingInfo extends DtoResponse{
	
	public List<GuildRaidRankingDataDto> GuildRaidRankingList;
	
	public ResGuildRaidRankingInfo(){
		
	}
	
	@Override
	public void setData() {
		
	}
	
	public List<GuildRaidRankingDataDto> getGuildRaidRankingList(){
		return GuildRaidRankingList;
	}

}
