/*
 * Builds a request to expand one flower pot's size, chosen by "FlowerPotIndex", and pairs it with
 * a ResGardenExpandFlowerPotSize response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenExpandFlowerPotSize;

public class GardenExpandFlowerPotSize extends BaseRequest implements DtoRequestable {

    public GardenExpandFlowerPotSize(int FlowerPotIndex) {
        super();
        // The index is passed as given, and this constructor checks neither its bounds nor whether
        // the pot exists.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenExpandFlowerPotSize.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenExpandFlowerPotSize();
    }
}
