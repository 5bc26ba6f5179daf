/*
 * Builds a character info request for one friend, keyed by "FriendSN", and pairs it with a
 * ResFriendCharInfo response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendCharInfo;

public class FriendCharInfo extends BaseRequest implements DtoRequestable {

    public FriendCharInfo(int FriendSN) {
        super();
        put("FriendSN", FriendSN);
        // Unlike the other requests here, the endpoint comes from the shared RequestCode constant,
        // so changing it means editing RequestCode and not this class.
        request_do = RequestCode.FRIEND_CHAR_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendCharInfo();
    }
}
