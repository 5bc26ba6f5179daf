/*
 * Response to planting a seed, holding the changed seed entries in a list that starts empty for
 * the caller.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.talsano.mysticheroes.google.network.dto.garden.GardenInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenPlantSeed extends DtoResponse {

	public ArrayList<GardenInfoDto> ModifiedGardenSeedList = new ArrayList<GardenInfoDto>();
}
