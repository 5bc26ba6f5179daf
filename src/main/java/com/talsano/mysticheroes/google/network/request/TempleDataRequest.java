/*
 * Fetches temple data for a user ID supplied by the caller. Replies are read into ResTempleData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTempleData;

import java.util.HashMap;

public class TempleDataRequest extends BaseRequest implements DtoRequestable {
    public TempleDataRequest() {
        request_do = RequestCode.TEMPLE_DATA;
    }

    /**
     * The ID comes from the argument rather than UserResources, so the caller chooses whose data
     * is requested.
     */
    public void setUserId(String userID) {
        jsonMap = new HashMap<>();
        jsonMap.put("userID", userID);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTempleData();
    }
}
