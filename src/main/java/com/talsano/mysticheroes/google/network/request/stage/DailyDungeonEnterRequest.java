/*
 * Enters one daily dungeon, identified by mode, type and index, through the DAILY_DUNGEON_ENTER
 * endpoint; the reply type is ResDailyDungeonEnter.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonEnter;

public class DailyDungeonEnterRequest extends BaseRequest implements EntityProvider
{
    public DailyDungeonEnterRequest(int dungeonMode, int dungeonType, int dungeonIndex)
    {
        put("DungeonMode", dungeonMode);
        put("DungeonType", dungeonType);
        // The daily-dungeon start-combat and end-combat requests also send these same three keys.
        put("DungeonIndex", dungeonIndex);

        request_do = RequestCode.DAILY_DUNGEON_ENTER;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResDailyDungeonEnter();
    }
}
