/*
 * Builds the request that links a world to a Google ID. CurrentWorldIndex and GoogleID are sent
 * with RequestCode.GOOGLE_WORLD_LINK, and a plain DtoResponse receives the reply.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GoogleWorldLinkRequest extends BaseRequest implements EntityProvider {

    public GoogleWorldLinkRequest(int currentWorldIndex, String googleID) {
        put("CurrentWorldIndex", currentWorldIndex);
        put("GoogleID", googleID);

        request_do = RequestCode.GOOGLE_WORLD_LINK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
