/*
 * Calls worldBossChargeEntranceCount.do with no parameters and returns a
 * ResWorldBossChargeEntranceCount.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossChargeEntranceCount;

public class WorldBossChargeEntranceCountRequest extends BaseRequest implements EntityProvider
{
    public WorldBossChargeEntranceCountRequest()
    {
        request_do = "worldBossChargeEntranceCount.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        ResWorldBossChargeEntranceCount count = new ResWorldBossChargeEntranceCount();
        count.setData();
        return count;
    }
}
