/*
 * Builds the Apple login request. It carries the same eleven keys as the Apple link steps, but
 * selects RequestCode.APPLE_LOGIN and answers getDtoResponse with a new ResAppleLogin.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResAppleLogin;

public class AppleLoginRequest extends BaseRequest implements EntityProvider {

    /**
     * The last seven keys, DeviceID through PhoneNumber, are the same seven the guest login
     * request sends on their own. The first four, AppleID through Signature, appear only in the
     * Apple requests.
     */
    public AppleLoginRequest(String AppleID, String URL, String SignedData, String Signature, String DeviceID, String DeviceModel, int OsType, String OsVersion, String AppVersion, String LanguageType, String PhoneNumber) {
        put("AppleID", AppleID);
        put("URL", URL);
        put("SignedData", SignedData);
        put("Signature", Signature);
        put("DeviceID", DeviceID);
        put("DeviceModel", DeviceModel);
        put("OsType", OsType);
        put("OsVersion", OsVersion);
        put("AppVersion", AppVersion);
        put("LanguageType", LanguageType);
        put("PhoneNumber", PhoneNumber);

        request_do = RequestCode.APPLE_LOGIN;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResAppleLogin();
    }
}
