/*
 * Opens the arena lobby with a parameterless request to arenaLobby.do; ResArenaLobby is the reply
 * type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaLobby;

public class ArenaLobbyRequest extends BaseRequest implements EntityProvider
{
    /**
     * Unlike the other arena requests, this one sends no ArenaMode.
     */
    public ArenaLobbyRequest()
    {
        request_do = "arenaLobby.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaLobby();
    }
}
