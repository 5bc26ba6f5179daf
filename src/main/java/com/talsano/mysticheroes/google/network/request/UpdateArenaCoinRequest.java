/*
 * Sends an arena coin value. setArenaCoin fills the map with the current user ID and the amount;
 * the constructor only sets the request code. Replies are read into ResUpdateArenaCoin.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateArenaCoin;

import java.util.HashMap;

public class UpdateArenaCoinRequest extends BaseRequest implements DtoRequestable {
    public UpdateArenaCoinRequest() {
        request_do = RequestCode.UPDATE_ARENA_COIN;
    }

    public void setArenaCoin(int arenaCoin) {
        // Replaced on each call; the amount is sent as passed, with no check here.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("arenaCoin", arenaCoin);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateArenaCoin();
    }
}
