/*
 * Holds the reply to starting an endless-trip combat; it defines no setData of its own, so these
 * fields only sit on the object.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResEndlessTripStartCombat extends DtoResponse{
	
	GoodsDataDto GoodsData;
	public int EntranceCount;

	public ResEndlessTripStartCombat(){
		
		
	}

}
