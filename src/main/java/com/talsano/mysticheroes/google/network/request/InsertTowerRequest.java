/*
 * Builds an INSERT_TOWER_DATA request whose body map holds the current user's ID and one tower ID
 * given through setTower; the reply is read into ResInsertTroopData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertTroopData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class InsertTowerRequest extends BaseRequest implements DtoRequestable {
    public InsertTowerRequest() {
        request_do = RequestCode.INSERT_TOWER_DATA;
    }

    /**
     * Each call puts a new map in jsonMap, so only the latest tower ID remains. The user ID is
     * read from UserResources at this call, not in the constructor.
     */
    public void setTower(int towerID) {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("towerID", towerID);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertTroopData();
    }
}
