/*
 * Builds a revival request for the flower in the pot at "FlowerPotIndex" and pairs it with a
 * ResGardenRevivalFlower response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenRevivalFlower;

public class GardenRevivalFlower extends BaseRequest implements DtoRequestable {

    public GardenRevivalFlower(int FlowerPotIndex) {
        super();
        // The index is stored as given, and this constructor checks neither its bounds nor the
        // pot's state.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenRevivalFlower.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenRevivalFlower();
    }
}
