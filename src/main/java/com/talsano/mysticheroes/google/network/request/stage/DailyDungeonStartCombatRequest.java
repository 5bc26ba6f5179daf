/*
 * Starts a daily-dungeon fight for the dungeon given by mode, type and index, calling
 * DAILY_DUNGEON_START_COMBAT with ResDailyDungeonStartCombat as the reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonStartCombat;

public class DailyDungeonStartCombatRequest extends BaseRequest implements EntityProvider
{
    public DailyDungeonStartCombatRequest(int dungeonMode, int dungeonType, int dungeonIndex)
    {
        put("DungeonMode", dungeonMode);
        put("DungeonType", dungeonType);
        // The keys are the same as in DailyDungeonEnterRequest; only the endpoint and the reply
        // type differ.
        put("DungeonIndex", dungeonIndex);

        request_do = RequestCode.DAILY_DUNGEON_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResDailyDungeonStartCombat();
    }
}
