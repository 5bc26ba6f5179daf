/*
 * Builds a quick growth request for the pot at "FlowerPotIndex" and pairs it with a
 * ResGardenQuickGrowth response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenQuickGrowth;

public class GardenQuickGrowth extends BaseRequest implements DtoRequestable {

    public GardenQuickGrowth(int FlowerPotIndex) {
        super();
        // Only the pot index is sent, and no cost or item count is part of this request.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenQuickGrowth.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenQuickGrowth();
    }
}
