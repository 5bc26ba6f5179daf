/*
 * Builds the troop data update request; setTroopData fills its payload with a user ID, a troop
 * index, and column names and values passed as two strings, and ResUpdateTroopData receives the
 * reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTroopData;

import java.util.HashMap;

public class TroopDataUpdateRequest extends BaseRequest implements DtoRequestable {
    public TroopDataUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_TROOP_DATA;
    }

    public void setTroopData(String userID, int troopIndex, String columnNames, String values) {
        // The caller's userID is sent as given, not taken from UserResources.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", userID);
        jsonMap.put("troopIndex", troopIndex);
        jsonMap.put("columnNames", columnNames);
        jsonMap.put("values", values);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTroopData();
    }
}
