/*
 * Describes a request to start an endless-trip combat that carries no parameters: the constructor
 * only sets request_do to ENDLESS_TRIP_START_COMBAT, and getDtoResponse supplies a fresh
 * ResEndlessTripStartCombat on each call to hold the result.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResEndlessTripStartCombat;

public class EndlessTripStartCombatRequest extends BaseRequest implements EntityProvider
{
    public EndlessTripStartCombatRequest()
    {
        request_do = RequestCode.ENDLESS_TRIP_START_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResEndlessTripStartCombat();
    }
}
