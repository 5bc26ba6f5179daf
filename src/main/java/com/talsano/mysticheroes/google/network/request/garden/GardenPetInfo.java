/*
 * Builds a pet info request with no parameters and pairs it with a ResGardenPetInfo response
 * object, a new one for each getDtoResponse call.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenPetInfo;

public class GardenPetInfo extends BaseRequest implements DtoRequestable {

    public GardenPetInfo() {
        super();
        // This is assigned after super(), so the endpoint replaces any value set by BaseRequest.
        request_do = "gardenPetInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenPetInfo();
    }
}
