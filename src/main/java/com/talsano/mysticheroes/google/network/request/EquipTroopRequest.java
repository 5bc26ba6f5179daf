/*
 * Requests equipping a troop. The constructor sets the request code, and setEquipTroop fills the
 * parameter map with the current user ID, the item index, the troop ID and the equip slot index.
 * Replies are read into ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class EquipTroopRequest extends BaseRequest implements DtoRequestable {
    public EquipTroopRequest() {
        request_do = RequestCode.EQUIP_TROOP;
    }

    public void setEquipTroop(int iIndex, int equipTroopID, int equipTroopIndex) {
        // Replaces the map on every call, so only the latest values are sent.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("equipTroopID", equipTroopID);
        jsonMap.put("equipTroopIndex", equipTroopIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
