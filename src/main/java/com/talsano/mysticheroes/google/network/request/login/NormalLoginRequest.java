/*
 * Builds a parameterless login request that selects RequestCode.NORMAL_LOGIN and supplies a new
 * ResNormalLogin. No put calls are made, so it sends no key of its own.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResNormalLogin;

public class NormalLoginRequest extends BaseRequest implements EntityProvider {


    public NormalLoginRequest( ) {

        request_do = RequestCode.NORMAL_LOGIN;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResNormalLogin();
    }
}
