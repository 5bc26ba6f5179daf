/*
 * Builds a parameterless request whose action is the literal getSyncUserInfo.do, with the reply
 * read through a new ResGetSyncUserInfo.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGetSyncUserInfo;

public class GetSyncUserInfoRequest extends BaseRequest implements EntityProvider {


    /**
     * There are no put calls here; only request_do is set.
     */
    public GetSyncUserInfoRequest() {

        request_do = "getSyncUserInfo.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetSyncUserInfo();
    }
}
