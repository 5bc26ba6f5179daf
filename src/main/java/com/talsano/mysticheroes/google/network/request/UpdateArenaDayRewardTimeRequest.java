/*
 * Updates the arena daily reward time. The constructor fills the map with only the current user ID
 * and sets the request code, so no time value comes from the client. Replies are read into
 * ResUpdateArenaDayRewardTime.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateArenaDayRewardTime;

import java.util.HashMap;

public class UpdateArenaDayRewardTimeRequest extends BaseRequest implements DtoRequestable {
    public UpdateArenaDayRewardTimeRequest() {
        // The user ID is fixed when the object is built.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.UPDATE_ARENA_DAY_REWARD_TIME;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateArenaDayRewardTime();
    }
}
