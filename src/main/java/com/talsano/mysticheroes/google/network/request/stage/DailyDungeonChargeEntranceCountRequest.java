/*
 * Calls the daily-dungeon charge-entrance-count endpoint for one dungeon mode, with
 * ResDailyDungeonChargeEntranceCount as the reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonChargeEntranceCount;

public class DailyDungeonChargeEntranceCountRequest extends BaseRequest implements EntityProvider
{
    public DailyDungeonChargeEntranceCountRequest(int dungeonMode)
    {
        // Daily-dungeon requests key on DungeonMode, whereas the arena requests use ArenaMode.
        put("DungeonMode", dungeonMode);

        request_do = RequestCode.DAILY_DUNGEON_CHARGE_ENTRANCE_COUNT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResDailyDungeonChargeEntranceCount();
    }
}
