/*
 * Starts a stage fight at the given difficulty and stage number through STAGE_START_COMBAT.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageStartCombat;

public class StageStartCombatRequest extends BaseRequest implements EntityProvider
{
    public StageStartCombatRequest(int difficulty, int stage_no)
    {
        put("Difficulty", difficulty);
        put("StageNo", stage_no);

        request_do = RequestCode.STAGE_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        ResStageStartCombat combat = new ResStageStartCombat();
        combat.setData();
        return combat;
    }
}
