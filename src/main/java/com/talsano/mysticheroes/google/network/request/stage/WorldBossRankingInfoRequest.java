/*
 * Fetches world-boss ranking info for one dungeon type from worldBossRankingInfo.do, with
 * ResWorldBossRankingInfo as the reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossRankingInfo;

public class WorldBossRankingInfoRequest extends BaseRequest implements EntityProvider
{
    public WorldBossRankingInfoRequest(int dungeonType)
    {
        put("DungeonType", dungeonType);
        // The endpoint is a literal string, whereas the world-boss start-combat and end-combat
        // requests use RequestCode constants.
        request_do = "worldBossRankingInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResWorldBossRankingInfo();
    }
}
