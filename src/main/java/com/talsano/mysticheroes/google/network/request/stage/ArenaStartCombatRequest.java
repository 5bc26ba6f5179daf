/*
 * Starts an arena fight against a chosen target by sending the mode and the target's serial and
 * order numbers to ARENA_START_COMBAT; ResArenaStartCombat takes the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaStartCombat;

public class ArenaStartCombatRequest extends BaseRequest implements EntityProvider
{
    public ArenaStartCombatRequest(int arena, int targetUserSN, int targetOrderNo)
    {
        put("ArenaMode", arena);
        put("TargetUserSN", targetUserSN);
        // ArenaEndCombatRequest sends these same three keys, so the values given here can be
        // passed again when the fight ends.
        put("TargetOrderNo", targetOrderNo);

        request_do = RequestCode.ARENA_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaStartCombat();
    }
}
