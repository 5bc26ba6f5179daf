/*
 * Builds the first Apple link step from an Apple ID, signed data, a signature and device details.
 * The constructor copies all eleven arguments under fixed keys and selects
 * RequestCode.APPLE_LINK_STEP1. getDtoResponse returns a plain DtoResponse rather than a dedicated
 * subclass.
 */
package com.talsano.mysticheroes.google.network.request.login;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class AppleLinkStep1Request extends BaseRequest implements EntityProvider {

    /**
     * OsType is the single int. The other ten arguments are strings, passed to put as given.
     */
    public AppleLinkStep1Request(String AppleID, String URL, String SignedData, String Signature, String DeviceID, String DeviceModel, int OsType, String OsVersion, String AppVersion, String LanguageType, String PhoneNumber) {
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

        request_do = RequestCode.APPLE_LINK_STEP1;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
