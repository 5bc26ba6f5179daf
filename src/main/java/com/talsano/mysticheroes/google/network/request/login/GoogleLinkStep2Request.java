/*
 * Builds the second Google link step with the same ten keys as step one. It selects
 * RequestCode.GOOGLE_LINK_STEP2 and reads the reply into a new ResGoogleLinkStep2.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResGoogleLinkStep2;

public class GoogleLinkStep2Request extends BaseRequest implements EntityProvider {

    /**
     * The keys are string literals independent of the parameter names. OsType is the only int
     * value; the rest are strings sent as given.
     */
    public GoogleLinkStep2Request(String GoogleID, String GoogleToken, String GooglePushID, String DeviceID, String DeviceModel, int OsType, String OsVersion, String appVersion, String LanguageType, String PhoneNumber) {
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

        request_do = RequestCode.GOOGLE_LINK_STEP2;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGoogleLinkStep2();
    }
}
