/*
 * Builds the nickname-change request from the new name and a CrystalUseMode int, and pairs it with
 * a new ResChangeNickName.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResChangeNickName;

public class ChangeNickNameRequest extends BaseRequest implements EntityProvider {


    public ChangeNickNameRequest(String NickName, int CrystalUseMode) {
        put("NickName", NickName);
        put("CrystalUseMode", CrystalUseMode);


        // This is a string literal, not a RequestCode constant; RequestCode is not imported in
        // this class.
        request_do = "changeNickName.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResChangeNickName();
    }
}
