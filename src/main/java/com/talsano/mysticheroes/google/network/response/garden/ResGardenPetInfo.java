/*
 * Response holding the garden pet list, which starts empty; setData is overridden to do nothing,
 * so callers read the list.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenPetInfo extends DtoResponse {

	public ArrayList<GardenPetDto> GardenPetList = new ArrayList<GardenPetDto>();
	
	@Override
	public void setData(){}
}
