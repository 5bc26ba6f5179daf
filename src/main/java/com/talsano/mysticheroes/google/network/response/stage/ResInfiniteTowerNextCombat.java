/*
 * Reply type with no fields and no setData of its own, so it carries only what DtoResponse
 * defines.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResInfiniteTowerNextCombat extends DtoResponse{

	public ResInfiniteTowerNextCombat(){
		
		
	}

}
