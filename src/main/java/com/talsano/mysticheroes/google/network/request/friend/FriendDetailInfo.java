/*
 * Builds a detailed info request for one friend, keyed by "FriendSN", and pairs it with a
 * ResFriendDetailInfo created new on every call.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;

public class FriendDetailInfo extends BaseRequest implements DtoRequestable {

    public FriendDetailInfo(int FriendSN) {
        super();
        // This uses the same key as FriendCharInfo, but its endpoint is a string literal here and
        // not a RequestCode constant.
        put("FriendSN", FriendSN);
        request_do = "friendDetailInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendDetailInfo();
    }
}
