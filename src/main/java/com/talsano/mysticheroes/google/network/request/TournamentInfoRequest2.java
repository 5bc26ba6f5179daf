/*
 * Requests tournament info. The constructor builds the map with the current user ID and sets the
 * request code, so no setter is needed before sending. Replies are read into
 * ResTournamentInfoData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTournamentInfoData;

import java.util.HashMap;

public class TournamentInfoRequest2 extends BaseRequest implements DtoRequestable {
    public TournamentInfoRequest2() {
        // The user ID is fixed at construction.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.TOURNAMENT_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTournamentInfoData();
    }
}
