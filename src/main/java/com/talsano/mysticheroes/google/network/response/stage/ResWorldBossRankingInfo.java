/*
 * World-boss ranking reply with an empty setData; callers take the single RankingData entry from
 * getWorldBossUserDataDto and the whole RankingList from getWorldBossRankingList.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.WorldBossUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResWorldBossRankingInfo extends DtoResponse {
	
	WorldBossUserDataDto RankingData;
	List<WorldBossUserDataDto> RankingList;
	
	@Override
	public void setData() {
		
	}
	
	public WorldBossUserDataDto getWorldBossUserDataDto() {
		return RankingData;
	}
	
	public List<WorldBossUserDataDto> getWorldBossRankingList(){
		return RankingList;
	}
}
