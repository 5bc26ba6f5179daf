/*
 * Sends a SIMPLE request with no body values of its own and reads the reply into a plain
 * DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class SimpleRequest extends BaseRequest implements DtoRequestable {

    public SimpleRequest(){
        request_do = RequestCode.SIMPLE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
