/*
 * Asks to enter one arena mode through the literal endpoint arenaEnter.do and expects a
 * ResArenaEnter in reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEnter;

public class ArenaEnterRequest extends BaseRequest implements EntityProvider
{
    public ArenaEnterRequest(int arena)
    {
        // Uses the same ArenaMode key as the other arena requests in this package.
        put("ArenaMode", arena);

        request_do = "arenaEnter.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaEnter();
    }
}
