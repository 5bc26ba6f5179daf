/*
 * Builds a fruit picking request for the pot at "FlowerPotIndex" and pairs it with a
 * ResGardenPickFruit response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPickFruit;

public class GardenPickFruit extends BaseRequest implements DtoRequestable {

    public GardenPickFruit(int FlowerPotIndex) {
        super();
        // The index is stored as given, with no bounds check in this constructor.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenPickFruit.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPickFruit();
    }
}
