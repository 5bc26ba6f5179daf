/*
 * Builds a request to empty one flower pot, chosen by an int index under "FlowerPotIndex", and
 * pairs it with a ResGardenEmptyFlowerPot response.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenEmptyFlowerPot;

public class GardenEmptyFlowerPot extends BaseRequest implements DtoRequestable {

    public GardenEmptyFlowerPot(int FlowerPotIndex) {
        super();
        // The index is not bounds-checked here, so any int the caller passes goes into the request
        // unchanged.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenEmptyFlowerPot.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenEmptyFlowerPot();
    }
}
