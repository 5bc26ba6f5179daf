/*
 * Starts a world-boss fight for one dungeon type through the WORLD_BOSS_START_COMBAT endpoint and
 * expects a ResWorldBossStartCombat.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossStartCombat;

public class WorldBossStartCombatRequest extends BaseRequest implements EntityProvider
{
    public WorldBossStartCombatRequest(int dungeionType)
    {
        put("DungeonType", dungeionType);
        request_do = RequestCode.WORLD_BOSS_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResWorldBossStartCombat();
    }
}
