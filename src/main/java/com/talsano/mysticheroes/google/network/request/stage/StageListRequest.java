/*
 * Lists stages for a difficulty and stage number through stageList.do, with ResStageList as the
 * reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageList;

public class StageListRequest extends BaseRequest implements EntityProvider
{
    public StageListRequest(int difficulty, int stageNo)
    {
        put("Difficulty", difficulty);
        put("StageNo", stageNo);
        // The endpoint is a literal string, not a RequestCode constant.
        request_do = "stageList.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResStageList();
    }
}
