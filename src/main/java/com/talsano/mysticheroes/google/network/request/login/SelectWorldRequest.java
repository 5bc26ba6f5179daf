/*
 * Builds the world-selection request. The world index is the sole parameter, under WorldIndex,
 * RequestCode.SELECT_WORLD is selected, and getDtoResponse creates a new ResSelectWorld on each
 * call.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;

public class SelectWorldRequest extends BaseRequest implements EntityProvider {
    public SelectWorldRequest(int worldIndex) {
        put("WorldIndex", worldIndex);

        request_do = RequestCode.SELECT_WORLD;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSelectWorld();
    }
}
