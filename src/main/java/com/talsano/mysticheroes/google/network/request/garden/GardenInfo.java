/*
 * Builds a garden info request with no parameters and pairs it with a ResGardenInfo response
 * object, a new one for each call.
 */
package com.talsano.mysticheroes.google.network.request.garden;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.garden.ResGardenInfo;

public class GardenInfo extends BaseRequest implements DtoRequestable {

    public GardenInfo() {
        super();
        // This is set after super(), so it overrides any default request_do from BaseRequest.
        request_do = "gardenInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGardenInfo();
    }
}
