/*
 * Enters the world boss for one dungeon type through worldBossEnter.do; ResWorldBossEnter is the
 * reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossEnter;

public class WorldBossEnterRequest extends BaseRequest implements EntityProvider
{
    public WorldBossEnterRequest(int dungeonType)
    {
        // DungeonType is the key every world-boss request with a parameter uses.
        put("DungeonType", dungeonType);
        request_do = "worldBossEnter.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResWorldBossEnter();
    }
}
