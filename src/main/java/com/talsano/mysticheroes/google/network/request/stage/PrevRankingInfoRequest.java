/*
 * Fetches previous ranking info for one ranking type from PREV_RANKING_INFO, with
 * ResPrevRankingInfo as the reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResPrevRankingInfo;

public class PrevRankingInfoRequest extends BaseRequest implements EntityProvider
{
    public PrevRankingInfoRequest(int rankingType)
    {
        // RankingType is the only parameter; no arena or dungeon mode is sent with it.
        put("RankingType", rankingType);

        request_do = RequestCode.PREV_RANKING_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResPrevRankingInfo();
    }
}
