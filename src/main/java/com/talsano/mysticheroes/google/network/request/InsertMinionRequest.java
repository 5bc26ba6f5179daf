/*
 * Builds an INSERT_MINION_DATA request whose body map holds the current user's ID and one minion
 * ID given through setMinion; the reply is read into ResInsertTroopData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertTroopData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class InsertMinionRequest extends BaseRequest implements DtoRequestable {
    public InsertMinionRequest() {
        request_do = RequestCode.INSERT_MINION_DATA;
    }

    /**
     * Each call puts a new map in jsonMap, so only the latest minion ID remains. The user ID is
     * read from UserResources at this call, not when the request was built.
     */
    public void setMinion(int minionID) {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("minionID", minionID);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertTroopData();
    }
}
