/*
 * Builds the stage score ranking request; setStageID fills a new payload with the current user's
 * ID and the stage ID, and ResUserStageScoreRankingData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserStageScoreRankingData;

import java.util.HashMap;

public class UserStageScoreRankingRequest extends BaseRequest implements DtoRequestable {
    public UserStageScoreRankingRequest() {
        super();
        request_do = RequestCode.USER_STAGE_SCORE_RANKING;
    }

    public void setStageID(int stageID) {
        jsonMap = new HashMap<String, Object>();
        // The user ID comes from UserResources when the setter runs, not when the request is
        // built.
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("stageID", stageID);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUserStageScoreRankingData();
    }
}
