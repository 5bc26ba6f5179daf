/*
 * Builds the request that equips an item. The constructor stores charSN, itemSN and equipPart
 * under fixed keys and selects RequestCode.EQUIP_ITEM, and getDtoResponse hands back a new
 * ResEquipItem.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResEquipItem;

public class EquipItemRequest extends BaseRequest implements EntityProvider {


    public EquipItemRequest(long charSN, long itemSN, int equipPart) {
        put("CharSN", charSN);
        put("ItemSN", itemSN);
        put("EquipPart", equipPart);

        request_do = RequestCode.EQUIP_ITEM;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResEquipItem();
    }
}
