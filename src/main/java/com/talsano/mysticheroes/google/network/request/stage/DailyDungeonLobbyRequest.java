/*
 * Loads the daily-dungeon lobby for one dungeon mode from DAILY_DUNGEON_LOBBY and expects a
 * ResDailyDungeonLobby.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonLobby;

public class DailyDungeonLobbyRequest extends BaseRequest implements EntityProvider
{
    public DailyDungeonLobbyRequest(int dungeonMode)
    {
        // Only the mode is sent; unlike the enter and combat requests, type and index are not
        // sent.
        put("DungeonMode", dungeonMode);
        request_do = RequestCode.DAILY_DUNGEON_LOBBY;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResDailyDungeonLobby();
    }
}
