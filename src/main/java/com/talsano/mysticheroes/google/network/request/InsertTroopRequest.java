/*
 * Builds an INSERT_TROOP_DATA request whose body map holds the current user's ID and a troop index
 * given through setTroopIndex; the reply is read into ResInsertTroopData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertTroopData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class InsertTroopRequest extends BaseRequest implements DtoRequestable {
    public InsertTroopRequest() {
        request_do = RequestCode.INSERT_TROOP_DATA;
    }

    /**
     * Each call puts a new map in jsonMap, so only the latest index remains. The user ID is read
     * from UserResources at this call, not when the object was made.
     */
    public void setTroopIndex(int troopIndex) {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("troopIndex", troopIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertTroopData();
    }
}
