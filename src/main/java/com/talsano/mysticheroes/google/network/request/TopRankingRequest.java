/*
 * Requests the top ranking. The constructor fills the map with the current user ID and sets the
 * request code, so it is ready on creation. Replies are read into ResTopRankingData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTopRankingData;

import java.util.HashMap;

public class TopRankingRequest extends BaseRequest implements DtoRequestable {
    public TopRankingRequest() {
        // The user ID is captured once here, when the object is created.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.TOP_RANKING;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTopRankingData();
    }
}
