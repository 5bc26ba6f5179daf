/*
 * Builds a heart point request aimed at one friend, whose serial number goes under "FriendSN", and
 * pairs it with a ResFriendSendHeartPoint response.
 */
package com.talsano.mysticheroes.google.network.request.friend;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendSendHeartPoint;

public class FriendSendHeartPoint extends BaseRequest implements DtoRequestable {

    public FriendSendHeartPoint(int FriendSN) {
        super();
        // This key is the only payload difference from FriendSendAllHeartPoint, which sends no
        // parameters at all.
        put("FriendSN", FriendSN);
        request_do = "friendSendHeartPoint.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResFriendSendHeartPoint();
    }
}
