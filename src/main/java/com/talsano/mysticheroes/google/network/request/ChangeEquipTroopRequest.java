/*
 * Requests a change of equipped troop. The constructor sets only the request code;
 * setChangeEquipTroop fills the parameter map with the current user ID, the new and previous item
 * indexes, and the troop's ID and slot index. Replies are read into ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class ChangeEquipTroopRequest extends BaseRequest implements DtoRequestable {
    public ChangeEquipTroopRequest() {
        request_do = RequestCode.CHANGE_EQUIP_TROOP;
    }

    public void setChangeEquipTroop(int iIndex, int equipTroopID, int equipTroopIndex, int beforeIIndex) {
        // A new map on each call, so values from an earlier call never carry over.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("beforeIIndex", beforeIIndex);
        jsonMap.put("equipTroopID", equipTroopID);
        jsonMap.put("equipTroopIndex", equipTroopIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
