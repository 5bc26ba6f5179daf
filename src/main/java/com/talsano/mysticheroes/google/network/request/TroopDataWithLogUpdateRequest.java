/*
 * Builds the troop update request that carries log fields. setTroopDataWithLog puts the troop
 * update fields and three log entries into a new payload map, and ResUpdateTroopData receives the
 * reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTroopData;

import java.util.HashMap;

public class TroopDataWithLogUpdateRequest extends BaseRequest implements DtoRequestable {
    public TroopDataWithLogUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_TROOP_DATA_WITH_LOG;
    }

    /**
     * Both troopID and troopIndex are sent as separate fields.
     */
    public void setTroopDataWithLog(String userID, int troopID, String columnNames, String values,
                                    int troopIndex, String[] logValues) {
        jsonMap = new HashMap<>();
        jsonMap.put("userID", userID);
        jsonMap.put("troopID", troopID);
        jsonMap.put("troopIndex", troopIndex);
        jsonMap.put("columnNames", columnNames);
        jsonMap.put("values", values);
        // logValues needs at least three elements in the order location, action, target; a shorter
        // array throws ArrayIndexOutOfBoundsException, and extra elements are ignored.
        jsonMap.put("LogLocation", logValues[0]);
        jsonMap.put("LogAction", logValues[1]);
        jsonMap.put("LogTarget", logValues[2]);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTroopData();
    }
}
