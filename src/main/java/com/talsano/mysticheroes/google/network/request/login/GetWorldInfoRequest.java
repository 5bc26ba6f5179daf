/*
 * Builds a parameterless world-info request. The constructor only selects
 * RequestCode.GET_WORLD_INFO, and getDtoResponse creates a new ResGetWorldInfo each time it is
 * called.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetWorldInfo;

public class GetWorldInfoRequest extends BaseRequest implements EntityProvider {

    public GetWorldInfoRequest() {

        request_do = RequestCode.GET_WORLD_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetWorldInfo();
    }
}
