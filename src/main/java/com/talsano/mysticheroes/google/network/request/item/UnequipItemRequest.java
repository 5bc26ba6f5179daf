package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResEquipItem;

/**
 * Takes an item off its character; IsSell 1 sells it at once. The reply is the equip reply, whose
 * IsEquipped 0 clears the item from the character.
 */
public class UnequipItemRequest extends BaseRequest implements EntityProvider {

    public UnequipItemRequest(long ItemSN, int ItemCount, int IsSell) {
        put("ItemSN", ItemSN);
        put("ItemCount", ItemCount);
        put("IsSell", IsSell);

        request_do = RequestCode.UNEQUIP_ITEM;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResEquipItem();
    }
}
