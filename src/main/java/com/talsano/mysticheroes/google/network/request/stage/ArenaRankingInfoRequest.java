/*
 * Fetches arena ranking info for one arena mode from the ARENA_RANKING_INFO endpoint and expects a
 * ResArenaRankingInfo back.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaRankingInfo;

public class ArenaRankingInfoRequest extends BaseRequest implements EntityProvider
{
    public ArenaRankingInfoRequest(int arenaMode)
    {
        // The mode is the only parameter, and it goes out exactly as the caller gives it.
        put("ArenaMode", arenaMode);

        request_do = RequestCode.ARENA_RANKING_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaRankingInfo();
    }
}
