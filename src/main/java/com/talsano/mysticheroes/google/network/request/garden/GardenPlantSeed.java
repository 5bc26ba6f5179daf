/*
 * Builds a planting request that names a pot by int index and a seed by long serial number, and
 * pairs it with a ResGardenPlantSeed response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPlantSeed;

public class GardenPlantSeed extends BaseRequest implements DtoRequestable {

    public GardenPlantSeed(int FlowerPotIndex, long SeedSN) {
        super();
        put("FlowerPotIndex", FlowerPotIndex);
        // SeedSN is a long while the pot index is an int, so narrowing the serial to int before
        // passing it would drop its high bits.
        put("SeedSN", SeedSN);
        request_do = "gardenPlantSeed.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPlantSeed();
    }
}
