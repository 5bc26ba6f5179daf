/*
 * Updates the arena season reward time. The constructor sends only the current user ID under the
 * season-reward request code, and no time value comes from the client. Replies are read into
 * ResUpdateArenaSeasonRewardTime.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateArenaSeasonRewardTime;

import java.util.HashMap;

public class UpdateArenaSeasonRewardTimeRequest extends BaseRequest implements DtoRequestable {
    public UpdateArenaSeasonRewardTimeRequest() {
        // The user ID is read once, at construction.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.UPDATE_ARENA_SEASON_REWARD_TIME;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateArenaSeasonRewardTime();
    }
}
