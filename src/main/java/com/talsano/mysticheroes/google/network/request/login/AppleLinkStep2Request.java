/*
 * Builds the second Apple link step with the same eleven keys as step one. It differs in selecting
 * RequestCode.APPLE_LINK_STEP2 and in reading the reply through a new ResAppleLinkStep2.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.login.ResAppleLinkStep2;

public class AppleLinkStep2Request extends BaseRequest implements EntityProvider {

    /**
     * Each key is a string literal that happens to match its parameter name. Renaming a parameter
     * leaves the key unchanged, but editing a literal changes what is sent.
     */
    public AppleLinkStep2Request(String AppleID, String URL, String SignedData, String Signature, String DeviceID, String DeviceModel, int OsType, String OsVersion, String AppVersion, String LanguageType, String PhoneNumber) {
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

        request_do = RequestCode.APPLE_LINK_STEP2;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResAppleLinkStep2();
    }
}
