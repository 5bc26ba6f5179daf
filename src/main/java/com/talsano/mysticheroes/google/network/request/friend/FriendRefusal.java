/*
 * Builds a refusal request for one friend serial number, sent under "FriendSN", and handles the
 * response as the base DtoResponse type.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class FriendRefusal extends BaseRequest implements DtoRequestable {

    public FriendRefusal(int FriendSN) {
        super();
        // The value is stored as given, with no check for zero or negative serial numbers.
        put("FriendSN", FriendSN);
        request_do = "friendRefusal.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
