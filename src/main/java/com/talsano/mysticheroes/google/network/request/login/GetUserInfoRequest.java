/*
 * Builds a request with no parameters for the literal getUserInfo.do action and supplies a new
 * ResGetUserInfo for its reply. It differs from the sync variant only in that string and in the
 * response type.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetUserInfo;

public class GetUserInfoRequest extends BaseRequest implements EntityProvider {

    public GetUserInfoRequest() {

        request_do = "getUserInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetUserInfo();
    }
}
