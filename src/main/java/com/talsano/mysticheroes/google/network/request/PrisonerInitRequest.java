/*
 * Initializes prisoner data for one count type. setPrisonerCountType fills the map with the
 * current user ID and that type. Replies are read into ResUpdatePrisonerInitData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdatePrisonerInitData;

import java.util.HashMap;

public class PrisonerInitRequest extends BaseRequest implements DtoRequestable {
    public PrisonerInitRequest() {
        request_do = RequestCode.PRISONER_INIT;
    }

    public void setPrisonerCountType(int prisonerCountType) {
        // Unlike PrisonerCountRequest, no count value is sent, only the type.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("prisonerCountType", prisonerCountType);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdatePrisonerInitData();
    }
}
