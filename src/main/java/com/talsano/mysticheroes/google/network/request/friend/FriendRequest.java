/*
 * Builds a friend request that carries the target's serial number under "FriendSN" and uses the
 * base DtoResponse as its response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class FriendRequest extends BaseRequest implements DtoRequestable {

    public FriendRequest(int FriendSN) {
        super();
        put("FriendSN", FriendSN);
        request_do = "friendRequest.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        // No subclass is used here, so callers can only use what DtoResponse itself holds.
        return new DtoResponse();
    }
}
