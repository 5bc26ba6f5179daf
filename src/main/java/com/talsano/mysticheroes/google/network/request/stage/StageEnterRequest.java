/*
 * Enters a stage at a given difficulty and stage number through stageEnter.do and expects a
 * ResStageEnter.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageEnter;

public class StageEnterRequest extends BaseRequest implements EntityProvider
{
    /**
     * Sends the same two keys as StageListRequest and StageStartCombatRequest.
     */
    public StageEnterRequest(int difficilty, int stageNo)
    {
        put("Difficulty", difficilty);
        put("StageNo", stageNo);
        request_do = "stageEnter.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResStageEnter();
    }
}
