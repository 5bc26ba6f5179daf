/*
 * Builds a rolling notice request with no parameters and pairs it with a ResGetRollingNotice
 * response object.
 */
package com.talsano.mysticheroes.google.network.request.event;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.DtoRequestable;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.event.ResGetRollingNotice;

public class GetRollingNotice extends BaseRequest implements DtoRequestable {

    public GetRollingNotice() {
        super();
        request_do = "getRollingNotice.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        // Each call creates a new instance, so calls never share response state.
        return new ResGetRollingNotice();
    }
}
