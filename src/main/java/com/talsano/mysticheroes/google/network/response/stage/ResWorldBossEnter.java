/*
 * World-boss entry reply with an empty setData; callers read the ranking entry themselves through
 * getWorldBossUserDataDto.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.WorldBossUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResWorldBossEnter extends DtoResponse {

	WorldBossUserDataDto RankingData;

	@Override
	public void setData() {
		
	}
	
	public WorldBossUserDataDto getWorldBossUserDataDto() {
		return RankingData;
	}

}
