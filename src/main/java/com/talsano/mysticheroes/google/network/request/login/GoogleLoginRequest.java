/*
 * Builds the Google login request with the same ten keys as the Google link steps. It selects
 * RequestCode.GOOGLE_LOGIN and reads the reply through a new ResGoogleLogin.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGoogleLogin;

public class GoogleLoginRequest extends BaseRequest implements EntityProvider {

    /**
     * The first three keys carry Google values. The last seven, DeviceID through PhoneNumber,
     * match the keys the guest login request sends.
     */
    public GoogleLoginRequest(String GoogleID, String GoogleToken, String GooglePushID, String DeviceID, String DeviceModel, int OsType, String OsVersion, String appVersion, String LanguageType, String PhoneNumber) {
        put("GoogleID", GoogleID);
        put("GoogleToken", GoogleToken);
        put("GooglePushID", GooglePushID);
        put("DeviceID", DeviceID);
        put("DeviceModel", DeviceModel);
        put("OsType", OsType);
        put("OsVersion", OsVersion);
        put("AppVersion", appVersion);
        put("LanguageType", LanguageType);
        put("PhoneNumber", PhoneNumber);

        request_do = RequestCode.GOOGLE_LOGIN;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGoogleLogin();
    }
}
