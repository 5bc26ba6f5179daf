/*
 * Loads the world-boss lobby with a parameterless request to worldBossLobby.do and expects a
 * ResWorldBossLobby.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResWorldBossLobby;

public class WorldBossLobbyRequest extends BaseRequest implements EntityProvider
{
    public WorldBossLobbyRequest()
    {
        request_do = "worldBossLobby.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResWorldBossLobby();
    }
}
