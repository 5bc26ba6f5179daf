/*
 * Response with the whole garden state: status, seed list and the pet in use. setData only pushes
 * the status XorKey and the flower pot count, as the slot count, into GardenManager. The seed list
 * and pet data stay for the caller to read.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.talsano.mysticheroes.google.garden.GardenManager;
import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.dto.garden.GardenPetDto;
import com.talsano.mysticheroes.google.network.dto.garden.GardenStatusDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenInfo extends DtoResponse {
	
	public GardenStatusDataDto GardenStatusData;
	public ArrayList<GardenInfoDto> GardenSeedList = new ArrayList<GardenInfoDto>();
	public GardenPetDto UsedGardenPetData;

	@Override
	public void setData(){
		GardenManager.setXorKey(GardenStatusData.XorKey);
		GardenManager.setSlotCount(GardenStatusData.FlowerPotCount);
	}
}
