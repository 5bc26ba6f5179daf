/*
 * Updates the arena battle count. The constructor fills the map with only the current user ID and
 * sets the request code, with no count value sent. Replies are read into
 * ResUpdateArenaBattleCount.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateArenaBattleCount;

import java.util.HashMap;

public class UpdateArenaBattleCountRequest extends BaseRequest implements DtoRequestable {
    public UpdateArenaBattleCountRequest() {
        // The user ID is captured at construction.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.UPDATE_ARENA_BATTLE_COUNT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateArenaBattleCount();
    }
}
