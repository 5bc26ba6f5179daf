/*
 * Requests equipping a gem. setGemEquip fills the parameter map with the current user ID, the item
 * index, the gem ID and the gem slot index, and the constructor only sets the request code.
 * Replies are read into ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class GemEquipRequest extends BaseRequest implements DtoRequestable {
    public GemEquipRequest() {
        request_do = RequestCode.GEM_EQUIP;
    }

    public void setGemEquip(int iIndex, int gemID, int gemEquipIndex) {
        // A fresh map per call drops any earlier values.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("gemID", gemID);
        jsonMap.put("gemEquipIndex", gemEquipIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
