/*
 * Starts an infinite-tower fight by sending the tower type, floor number and spell number to
 * INFINITE_TOWER_START_COMBAT, with a ResInfiniteTowerStartCombat for the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerStartCombat;

public class InfiniteTowerStartCombatRequest extends BaseRequest implements EntityProvider
{
    public InfiniteTowerStartCombatRequest(int towerType, int floorNo, int spellNo)
    {
        put("TowerType", towerType);
        put("FloorNo", floorNo);
        // The three values go out unchecked, so any range rules rest with the caller.
        put("SpellNo", spellNo);

        request_do = RequestCode.INFINITE_TOWER_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInfiniteTowerStartCombat();
    }
}
