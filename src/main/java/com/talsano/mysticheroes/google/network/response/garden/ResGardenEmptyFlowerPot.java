/*
 * Response to emptying a flower pot, holding the deleted seed entries in a list that starts empty;
 * setData is not overridden here.
 */
package com.talsano.mysticheroes.google.network.response.garden;

import com.talsano.mysticheroes.google.network.dto.garden.GardenDeleteDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGardenEmptyFlowerPot extends DtoResponse {

	public ArrayList<GardenDeleteDto> DeletedGardenSeedList = new ArrayList<GardenDeleteDto>();
}
