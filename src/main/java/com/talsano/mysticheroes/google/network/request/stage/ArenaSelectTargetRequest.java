/*
 * Picks an arena opponent by sending the mode and the target user's serial number to
 * arenaSelectTarget.do; ResArenaSelectTarget receives the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaSelectTarget;

public class ArenaSelectTargetRequest extends BaseRequest implements EntityProvider
{
    public ArenaSelectTargetRequest(int arenaMode, int targetUserSN)
    {
        put("ArenaMode", arenaMode);
        // TargetUserSN is the same key that the arena start-combat and end-combat requests send.
        put("TargetUserSN", targetUserSN);

        request_do = "arenaSelectTarget.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaSelectTarget();
    }
}
