/*
 * Builds the request that places a gem into an item. Four values go in under fixed keys, the code
 * is RequestCode.EQUIP_GEM_IN_ITEM, and each getDtoResponse call yields a new ResEquipGemInItem.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResEquipGemInItem;

public class EquipGemInRequest extends BaseRequest implements EntityProvider {


    /**
     * The arguments go to put unchanged, in the order item, mode, index, gem. itemSN and gemItemSN
     * are long, and the other two are int.
     */
    public EquipGemInRequest(long itemSN, int equipMode, int equipIndex, long gemItemSN) {
        put("ItemSN", itemSN);
        put("EquipMode", equipMode);
        put("EquipIndex", equipIndex);
        put("GemItemSN", gemItemSN);

        request_do = RequestCode.EQUIP_GEM_IN_ITEM;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResEquipGemInItem();
    }
}
