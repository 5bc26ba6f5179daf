/*
 * Builds the first Google link step from a Google ID, a token, a push ID and device details. All
 * ten arguments are stored under fixed keys and the code is RequestCode.GOOGLE_LINK_STEP1.
 * getDtoResponse returns a plain DtoResponse instead of a dedicated subclass.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GoogleLinkStep1Request extends BaseRequest implements EntityProvider {

    /**
     * The parameter appVersion is lower-case but is sent under the key AppVersion, like the other
     * requests.
     */
    public GoogleLinkStep1Request(String GoogleID, String GoogleToken, String GooglePushID, String DeviceID, String DeviceModel, int OsType, String OsVersion, String appVersion, String LanguageType, String PhoneNumber) {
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

        request_do = RequestCode.GOOGLE_LINK_STEP1;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
