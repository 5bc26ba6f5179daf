/*
 * Reports how a daily-dungeon run ended. Mode, type and index identify the dungeon, and the
 * cleared flag and a count go with them to DAILY_DUNGEON_END_COMBAT. ResDailyDungeonEndCombat
 * takes the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResDailyDungeonEndCombat;

public class DailyDungeonEndCombatRequest extends BaseRequest implements EntityProvider
{
    public DailyDungeonEndCombatRequest(int dungeonMode, int dungeonType, int dungeonIndex, int isCleared, int savedOrObtainedObjectCount)
    {
        put("DungeonMode", dungeonMode);
        put("DungeonType", dungeonType);
        // Mode, type and index repeat the three keys of DailyDungeonEnterRequest and
        // DailyDungeonStartCombatRequest.
        put("DungeonIndex", dungeonIndex);
        // IsCleared is an int flag rather than a boolean.
        put("IsCleared", isCleared);
        put("SavedOrObtainedObjectCount", savedOrObtainedObjectCount);

        request_do = RequestCode.DAILY_DUNGEON_END_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResDailyDungeonEndCombat();
    }
}
