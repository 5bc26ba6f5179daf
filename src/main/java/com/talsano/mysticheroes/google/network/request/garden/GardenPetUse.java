/*
 * Builds a pet use request that carries one int under "PetCode" and pairs it with a
 * ResGardenPetUse response object.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetUse;

public class GardenPetUse extends BaseRequest implements DtoRequestable {

    public GardenPetUse(int PetCode) {
        super();
        // It has the same key as the other pet requests and no validation, so only the endpoint
        // and response type differ.
        put("PetCode", PetCode);
        request_do = "gardenPetUse.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPetUse();
    }
}
