/*
 * Builds the request that links a world to an Apple ID. CurrentWorldIndex and AppleID are sent
 * with RequestCode.APPLE_WORLD_LINK, and the reply is read into a plain DtoResponse rather than a
 * dedicated subclass.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class AppleWorldLinkRequest extends BaseRequest implements EntityProvider {

    public AppleWorldLinkRequest(int currentWorldIndex, String appleID) {
        put("CurrentWorldIndex", currentWorldIndex);
        put("AppleID", appleID);

        request_do = RequestCode.APPLE_WORLD_LINK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
