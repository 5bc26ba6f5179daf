/*
 * Combat-start reply whose setData copies OccurrencePeopleType into the static
 * GameConfig2.occurrencePeopleType, where other code can read it once this reply is applied.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResStageStartCombat extends DtoResponse {
	
	GoodsDataDto GoodsData;
	int OccurrencePeopleType;
	
	@Override
	public void setData() {
		GameConfig2.occurrencePeopleType = OccurrencePeopleType;
	}
}
