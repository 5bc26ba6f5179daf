/*
 * Builds a friend list request whose single int parameter, "Order", is passed through unchanged,
 * and pairs it with a ResFriendList response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendList;

public class FriendList extends BaseRequest implements DtoRequestable {

    public FriendList(int Order) {
        super();
        // Order is not validated here, so whatever int the caller supplies is stored under that
        // key.
        put("Order", Order);
        request_do = "friendList.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendList();
    }
}
