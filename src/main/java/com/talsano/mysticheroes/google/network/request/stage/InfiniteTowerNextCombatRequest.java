/*
 * Requests the next infinite tower combat by sending TowerType and FloorNo under the literal code
 * infiniteTowerNextCombat.do. A fresh ResInfiniteTowerNextCombat is built on each getDtoResponse
 * call to hold the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerNextCombat;

public class InfiniteTowerNextCombatRequest extends BaseRequest implements EntityProvider
{
    public InfiniteTowerNextCombatRequest(int towerType, int floorNo)
    {
        put("TowerType", towerType);
        put("FloorNo", floorNo);
        request_do = "infiniteTowerNextCombat.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResInfiniteTowerNextCombat();
    }
}
