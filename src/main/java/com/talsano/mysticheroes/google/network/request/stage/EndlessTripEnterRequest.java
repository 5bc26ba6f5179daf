/*
 * Enters the endless trip with a parameterless request to endlessTripEnter.do and expects a
 * ResEndlessTripEnter back.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResEndlessTripEnter;

public class EndlessTripEnterRequest extends BaseRequest implements EntityProvider
{
    /**
     * No parameters are added; the constructor only sets the endpoint.
     */
    public EndlessTripEnterRequest()
    {
        request_do = "endlessTripEnter.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResEndlessTripEnter();
    }
}
