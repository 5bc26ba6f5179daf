/*
 * Updates a prisoner count. setPrisonerCount fills the map with the current user ID, a count type
 * and the count value. The constructor sets only the request code, and replies are read into
 * ResUpdatePrisonerDataPrisonerCount.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdatePrisonerDataPrisonerCount;

import java.util.HashMap;

public class PrisonerCountRequest extends BaseRequest implements DtoRequestable {
    public PrisonerCountRequest() {
        request_do = RequestCode.PRISONER_COUNT;
    }

    public void setPrisonerCount(int prisonerCountType, int prisonerCount) {
        // A fresh map per call, so a previous type and count never linger.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("prisonerCountType", prisonerCountType);
        jsonMap.put("prisonerCount", prisonerCount);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdatePrisonerDataPrisonerCount();
    }
}
