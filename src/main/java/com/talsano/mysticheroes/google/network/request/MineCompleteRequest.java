/*
 * Reports mine completion. The constructor both fills the map with the current user ID and sets
 * the request code, so the object needs no setter call. Replies are read into
 * ResUpdateMineComplete.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateMineComplete;

import java.util.HashMap;

public class MineCompleteRequest extends BaseRequest implements DtoRequestable {
    public MineCompleteRequest() {
        // The user ID is captured when the object is built, not when it is sent.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.UPDATE_MINE_COMPLETE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateMineComplete();
    }
}
