/*
 * Bundles one request for the arena charge-entrance-count endpoint. The constructor records the
 * arena mode as a parameter and takes the endpoint from RequestCode. getDtoResponse hands back the
 * object the reply is meant to fill.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaChargeEntranceCount;

public class ArenaChargeEntranceCountRequest extends BaseRequest implements EntityProvider
{
    public ArenaChargeEntranceCountRequest(int arenaMode)
    {
        put("ArenaMode", arenaMode);

        request_do = RequestCode.ARENA_CHARGE_ENTRANCE_COUNT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaChargeEntranceCount();
    }
}
