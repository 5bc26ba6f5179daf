/*
 * Builds the confirm-finish request for a pot's management step, keyed by "FlowerPotIndex", and
 * pairs it with a ResGardenManageConfirmFinish response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenManageConfirmFinish;

public class GardenManageConfirmFinish extends BaseRequest implements DtoRequestable {

    public GardenManageConfirmFinish(int FlowerPotIndex) {
        super();
        // Only the pot index is sent, and the type and count given to GardenManage are not
        // repeated here.
        put("FlowerPotIndex", FlowerPotIndex);
        request_do = "gardenManageConfirmFinish.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenManageConfirmFinish();
    }
}
