/*
 * Builds a heart point request with no parameters and pairs it with a ResFriendSendAllHeartPoint
 * response object.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSendAllHeartPoint;

public class FriendSendAllHeartPoint extends BaseRequest implements DtoRequestable {

    public FriendSendAllHeartPoint() {
        super();
        // Unlike FriendSendHeartPoint, this request puts no "FriendSN", so it names no single
        // friend.
        request_do = "friendSendAllHeartPoint.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendSendAllHeartPoint();
    }
}
