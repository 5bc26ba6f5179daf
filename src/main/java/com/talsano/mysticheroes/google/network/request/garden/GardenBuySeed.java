/*
 * Builds a seed purchase request that names a shop entry under "ShopCode" and pairs it with a
 * ResGardenBuySeed response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenBuySeed;

public class GardenBuySeed extends BaseRequest implements DtoRequestable {

    public GardenBuySeed(int ShopCode) {
        super();
        // The key is ShopCode and not a seed serial, unlike GardenPlantSeed, which takes a long
        // SeedSN.
        put("ShopCode", ShopCode);
        request_do = "gardenBuySeed.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenBuySeed();
    }
}
