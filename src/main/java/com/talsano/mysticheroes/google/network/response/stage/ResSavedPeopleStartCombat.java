package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResSavedPeopleStartCombat extends DtoResponse{

	public ResSavedPeopleStartCombat(){
		
		
	}

}
