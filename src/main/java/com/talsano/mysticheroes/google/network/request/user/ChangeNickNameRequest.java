/*
 * Builds a request carrying one NickName value, tagged with RequestCode.REGISTER_RECOMMENDER. Its
 * reply is a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request.user;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ChangeNickNameRequest extends BaseRequest implements EntityProvider {
    public ChangeNickNameRequest(String a_szFromNickName) {
        // The nickname is stored unchanged, with no trimming, length or null check here.
        put("NickName", a_szFromNickName);
        this.request_do = RequestCode.REGISTER_RECOMMENDER;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
