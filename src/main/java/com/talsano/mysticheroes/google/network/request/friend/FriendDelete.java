/*
 * Builds a delete request that carries the friend serial number under "FriendSN" and handles the
 * reply as the base DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class FriendDelete extends BaseRequest implements DtoRequestable {

    public FriendDelete(int FriendSN) {
        super();
        // The serial number is sent as given, and this constructor does not reject zero or
        // negative values.
        put("FriendSN", FriendSN);
        request_do = "friendDelete.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
