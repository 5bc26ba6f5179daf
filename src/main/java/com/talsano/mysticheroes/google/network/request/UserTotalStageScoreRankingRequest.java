/*
 * Builds the total stage score ranking request; setCityEntityID fills a new payload with the
 * current user's ID and the city ID, and ResUserTotalStageScoreRankingData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserTotalStageScoreRankingData;

import java.util.HashMap;

public class UserTotalStageScoreRankingRequest extends BaseRequest implements DtoRequestable {
    public UserTotalStageScoreRankingRequest() {
        super();
        request_do = RequestCode.USER_TOTAL_STAGE_SCORE_RANKING;
    }

    public void setCityEntityID(int cityEntityID) {
        // The constructor leaves the map unset, so this must run before the request is sent.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("cityEntityID", cityEntityID);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUserTotalStageScoreRankingData();
    }
}
