/*
 * Builds the guest login request from device, OS, app, language and phone values alone, and pairs
 * it with a new ResGuestLogin.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGuestLogin;

public class GuestLoginRequest extends BaseRequest implements EntityProvider {


    public GuestLoginRequest(  String DeviceID,  String DeviceModel,  int OsType,  String OsVersion,  String AppVersion,  String LanguageType,  String PhoneNumber) {
        put("DeviceID", DeviceID);
        put("DeviceModel", DeviceModel);
        put("OsType", OsType);
        put("OsVersion", OsVersion);
        put("AppVersion", AppVersion);
        put("LanguageType", LanguageType);
        put("PhoneNumber", PhoneNumber);

        // The action is the literal guestLogin.do; this class does not import RequestCode.
        request_do = "guestLogin.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuestLogin();
    }
}
