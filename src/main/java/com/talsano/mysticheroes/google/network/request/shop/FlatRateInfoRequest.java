/*
 * Builds a request tagged with RequestCode.FLAT_RATE_INFO that takes no parameters. It is paired
 * with a ResGetFlatRateInfo response object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResGetFlatRateInfo;

public class FlatRateInfoRequest extends BaseRequest implements EntityProvider {
    public FlatRateInfoRequest() {
        this.request_do = RequestCode.FLAT_RATE_INFO;
    }

    /**
     * Each call yields a new ResGetFlatRateInfo.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetFlatRateInfo();
    }
}
