/*
 * Requests entry to an infinite tower of the given TowerType using the literal request code
 * infiniteTowerEnter.do instead of a RequestCode constant. Each getDtoResponse call returns a new
 * ResInfiniteTowerEnter.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerEnter;

public class InfiniteTowerEnterRequest extends BaseRequest implements EntityProvider
{
    public InfiniteTowerEnterRequest(int towerType)
    {
        put("TowerType", towerType);
        request_do = "infiniteTowerEnter.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResInfiniteTowerEnter();
    }
}
