/*
 * Closes an infinite tower combat under the literal request code infiniteTowerEndCombat.do. It
 * sends the tower type, floor number and an int clear flag, with ResInfiniteTowerEndCombat as the
 * response holder.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerEndCombat;

public class InfiniteTowerEndCombatRequest extends BaseRequest implements EntityProvider
{
    public InfiniteTowerEndCombatRequest(int towerType, int floorNo, int isCleared)
    {
        put("TowerType", towerType);
        put("FloorNo", floorNo);
        // IsCleared is an int flag, matching the style of GuildRaidEndCombatRequest.
        put("IsCleared", isCleared);
        request_do = "infiniteTowerEndCombat.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResInfiniteTowerEndCombat();
    }
}
