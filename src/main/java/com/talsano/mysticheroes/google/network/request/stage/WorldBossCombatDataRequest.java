/*
 * Fetches world boss combat data for the user given by targetUserSn, sent as TargetUserSN under
 * the literal code getWorldBossCombatData.do, and expects a ResGetWorldBossCombatData back.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResGetWorldBossCombatData;

public class WorldBossCombatDataRequest extends BaseRequest implements EntityProvider
{
    public WorldBossCombatDataRequest(int targetUserSn)
    {
        // The key writes SN in capitals while the parameter is targetUserSn, so any search for the
        // key must match that casing.
        put("TargetUserSN", targetUserSn);
        request_do = "getWorldBossCombatData.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResGetWorldBossCombatData();
    }
}
