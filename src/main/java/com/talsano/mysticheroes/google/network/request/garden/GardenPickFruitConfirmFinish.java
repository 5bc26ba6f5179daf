/*
 * Builds the confirm-finish request for picking fruit from the pot at "FlowerPotIndex" and pairs
 * it with a ResGardenPickFruitConfirmFinish response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPickFruitConfirmFinish;

public class GardenPickFruitConfirmFinish extends BaseRequest implements DtoRequestable {

    public GardenPickFruitConfirmFinish(int FlowerPotIndex) {
        super();
        // Its payload matches GardenPickFruit exactly, so only request_do and the response type
        // tell the two requests apart.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenPickFruitConfirmFinish.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPickFruitConfirmFinish();
    }
}
