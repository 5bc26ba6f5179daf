/*
 * Builds a requested-friends list request with no parameters and pairs it with a
 * ResFriendRequestedList response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendRequestedList;

public class FriendRequestedList extends BaseRequest implements DtoRequestable {

    public FriendRequestedList() {
        super();
        // This is set after super(), so the endpoint replaces any value the base constructor left
        // in request_do.
        request_do = "friendRequestedList.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendRequestedList();
    }
}
