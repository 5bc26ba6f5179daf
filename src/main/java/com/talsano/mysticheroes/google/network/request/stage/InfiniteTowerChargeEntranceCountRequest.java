/*
 * Requests an entrance-count charge for the infinite tower identified by TowerType, and expects a
 * ResInfiniteTowerChargeEntranceCount in return.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResInfiniteTowerChargeEntranceCount;

public class InfiniteTowerChargeEntranceCountRequest extends BaseRequest implements EntityProvider
{
    public InfiniteTowerChargeEntranceCountRequest(int towerType)
    {
        put("TowerType", towerType);
        // The request code here is a string literal rather than a RequestCode constant, so if it
        // changes it must be edited on this line and not in RequestCode.
        request_do = "infiniteTowerChargeEntranceCount.do";
    }

    @Override
    public DtoResponse getDtoResponse()
    {
        return new ResInfiniteTowerChargeEntranceCount();
    }
}
