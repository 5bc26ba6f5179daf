/*
 * Builds the request that unlocks a gem slot on an item. ItemSN and EquipIndex are the parameters,
 * RequestCode.UNLOCK_GEM_SLOT is the code, and getDtoResponse supplies a new ResUnlockGemSlot.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResUnlockGemSlot;

public class UnlockGemSlotRequest extends BaseRequest implements EntityProvider {


    /**
     * EquipIndex uses the same key as the gem-equip request.
     */
    public UnlockGemSlotRequest(long itemSN, int equipIndex) {
        put("ItemSN", itemSN);
        put("EquipIndex", equipIndex);

        request_do = RequestCode.UNLOCK_GEM_SLOT;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResUnlockGemSlot();
    }
}
