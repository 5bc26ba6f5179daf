/*
 * Builds a management request for one pot that carries three ints (the pot index, a consumption
 * type and a consumption count) and pairs it with a ResGardenManage response.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenManage;

public class GardenManage extends BaseRequest implements DtoRequestable {

    public GardenManage(int FlowerPotIndex, int ConsumptionType, int ConsumptionCount) {
        super();
        put("FlowerPotIndex", FlowerPotIndex);
        put("ConsumptionType", ConsumptionType);
        // The three values are put separately and none is checked, so a zero or negative count
        // still goes into the request as given.
        put("ConsumptionCount", ConsumptionCount);
        request_do = "gardenManage.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenManage();
    }
}
