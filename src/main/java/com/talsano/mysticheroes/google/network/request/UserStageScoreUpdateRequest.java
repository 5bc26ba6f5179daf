/*
 * Builds the stage score update request. setStageScore fills a new payload with the current user's
 * ID and the stage, score and city fields, and ResUpdateUserStageScoreData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateUserStageScoreData;

import java.util.HashMap;

public class UserStageScoreUpdateRequest extends BaseRequest implements DtoRequestable {
    public UserStageScoreUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_USER_STAGE_SCORE;
    }

    /**
     * Both IDs and display names are sent for the city and the stage; they are passed as given and
     * nothing here checks they match.
     */
    public void setStageScore(int stageID, int stageScore, int cityEntityID, String cityName, String stageName) {
        // Called more than once, only the last set of values is kept.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("stageID", stageID);
        jsonMap.put("stageScore", stageScore);
        jsonMap.put("cityEntityID", cityEntityID);
        jsonMap.put("cityName", cityName);
        jsonMap.put("stageName", stageName);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateUserStageScoreData();
    }
}
