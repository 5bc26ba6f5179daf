/*
 * Sends an item-gem equip request identified only by item index and gem slot index, plus the
 * current user ID. It has no gem ID, unlike GemEquipRequest. Parameters are filled by
 * setItemGemEquip, and replies go to ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class ItemGemEquipRequest extends BaseRequest implements DtoRequestable {
    public ItemGemEquipRequest() {
        request_do = RequestCode.ITEM_GEM_EQUIP;
    }

    public void setItemGemEquip(int iIndex, int gemEquipIndex) {
        // Rebuilt on each call.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("gemEquipIndex", gemEquipIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
