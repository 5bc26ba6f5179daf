/*
 * Builds a hot-time buff event request with no parameters and pairs it with a
 * ResGetEventHotTimeBuff response object.
 */
package com.talsano.mysticheroes.google.network.request.event;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResGetEventHotTimeBuff;

public class GetEventHotTimeBuff extends BaseRequest implements DtoRequestable {

    public GetEventHotTimeBuff() {
        super();

        // This runs after super() returns, so the value replaces anything the base constructor
        // left in request_do.
        request_do = "getEventHotTimeBuff_R2.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetEventHotTimeBuff();
    }
}
