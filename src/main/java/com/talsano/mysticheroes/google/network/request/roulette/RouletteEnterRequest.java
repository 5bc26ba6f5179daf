/*
 * Builds a request tagged with RequestCode.ROULETTE_ENTER that takes no parameters. It supplies a
 * new ResRouletteEnter as its response object.
 */
package com.talsano.mysticheroes.google.network.request.roulette;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.roulette.ResRouletteEnter;

public class RouletteEnterRequest extends BaseRequest implements EntityProvider {
    public RouletteEnterRequest() {
        this.request_do = RequestCode.ROULETTE_ENTER;
    }

    /**
     * A new instance is made on each call, so callers never share one.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResRouletteEnter();
    }
}
