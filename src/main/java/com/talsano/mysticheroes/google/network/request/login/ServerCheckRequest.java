/*
 * Builds a parameterless request for RequestCode.SERVER_CHECK whose reply goes into a plain
 * DtoResponse, with no dedicated response subclass.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ServerCheckRequest extends BaseRequest implements EntityProvider {

    public ServerCheckRequest() {
        request_do = RequestCode.SERVER_CHECK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
