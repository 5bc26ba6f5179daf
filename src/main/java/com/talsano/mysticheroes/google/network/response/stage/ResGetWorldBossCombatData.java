/*
 * Carries the server's combat data as one string; setData is empty, so receiving this reply
 * changes no shared state.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGetWorldBossCombatData extends DtoResponse{
	
	public String CombatData;
	
	public ResGetWorldBossCombatData(){
		
		
	}
	
	
	
	@Override
	public void setData() {
		
	}

}
