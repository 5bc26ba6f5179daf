/*
 * Builds a recommended-friends request with no parameters and pairs it with ResRecommendList,
 * whose name drops the Friend prefix used by this class.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResRecommendList;

public class FriendRecommendList extends BaseRequest implements DtoRequestable {

    public FriendRecommendList() {
        super();
        request_do = "friendRecommendList.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        // Each call returns a new object, so callers should not expect a shared response instance.
        return new ResRecommendList();
    }
}
