/*
 * Reports the end of an endless-trip run by sending the cleared wave number, the gold obtained and
 * the accumulated damage to endlessTripEndCombat.do; ResEndlessTripEndCombat takes the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResEndlessTripEndCombat;

public class EndlessTripEndCombatRequest extends BaseRequest implements EntityProvider
{
    public EndlessTripEndCombatRequest(int clearedWaveNo, int obtainedGold, int accumulateDamage)
    {
        put("ClearedWaveNo", clearedWaveNo);
        put("ObtainedGold", obtainedGold);
        // All three values are ints, so the caller must keep the accumulated damage within int
        // range.
        put("AccumulateDamage", accumulateDamage);

        request_do = "endlessTripEndCombat.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResEndlessTripEndCombat();
    }
}
