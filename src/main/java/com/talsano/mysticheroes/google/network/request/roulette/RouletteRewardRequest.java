/*
 * Builds a request tagged with RequestCode.ROULETTE_REWARD that takes no parameters. It is paired
 * with a ResRouletteReward response object.
 */
package com.talsano.mysticheroes.google.network.request.roulette;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.roulette.ResRouletteReward;

public class RouletteRewardRequest extends BaseRequest implements EntityProvider {
    public RouletteRewardRequest() {
        this.request_do = RequestCode.ROULETTE_REWARD;
    }

    /**
     * Creates a new ResRouletteReward on every call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResRouletteReward();
    }
}
