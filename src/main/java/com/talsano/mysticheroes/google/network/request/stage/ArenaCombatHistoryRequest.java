/*
 * Requests the arena combat history for one arena mode and names ResArenaCombatHistory as the
 * reply type.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaCombatHistory;

public class ArenaCombatHistoryRequest extends BaseRequest implements EntityProvider
{
    public ArenaCombatHistoryRequest(int arena)
    {
        put("ArenaMode", arena);
        // The endpoint is a literal string here, not a RequestCode constant, so changing
        // RequestCode does not affect this request.
        request_do = "arenaCombatHistory.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaCombatHistory();
    }
}
