/*
 * Asks the ARENA_LIST_REFRESH endpoint to refresh the list for one arena mode; the reply type is
 * ResArenaListRefresh.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaListRefresh;

public class ArenaListRefreshRequest extends BaseRequest implements EntityProvider
{
    public ArenaListRefreshRequest(int arenaMode)
    {
        put("ArenaMode", arenaMode);

        request_do = RequestCode.ARENA_LIST_REFRESH;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaListRefresh();
    }
}
