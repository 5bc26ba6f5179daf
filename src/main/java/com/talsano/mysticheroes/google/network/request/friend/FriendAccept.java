/*
 * Builds an accept request that carries one friend serial number under "FriendSN" and pairs it
 * with the base DtoResponse type.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class FriendAccept extends BaseRequest implements DtoRequestable {

    public FriendAccept(int FriendSN) {
        super();
        put("FriendSN", FriendSN);
        request_do = "friendAccept.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        // This returns the base DtoResponse rather than a subclass, as FriendDelete, FriendRefusal
        // and FriendRequest also do.
        return new DtoResponse();
    }
}
