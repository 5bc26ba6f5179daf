/*
 * Builds the enchant level-up request for one item and offers two ways to name the material items.
 * Both constructors select RequestCode.ITEM_ENCHANT_LEVEL_UP, and both pair with a new
 * ResItemEnchantLevelUp from getDtoResponse.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResItemEnchantLevelUp;

import java.util.List;

public class ItemEnchantLevelUpRequest extends BaseRequest implements EntityProvider {

    /**
     * List form: the materials are sent as a list of ItemIndexDataDto under MaterialItemSNList.
     */
    public ItemEnchantLevelUpRequest(long ItemSN, List<ItemIndexDataDto> materialItemSNList) {
        put("ItemSN", ItemSN);
        put("MaterialItemSNList", materialItemSNList);

        request_do = RequestCode.ITEM_ENCHANT_LEVEL_UP;
    }

    /**
     * String form: the materials travel as one string under ListOfMatItemSN instead of
     * MaterialItemSNList. A request built this way carries only one of the two keys.
     */
    public ItemEnchantLevelUpRequest(long ItemSN, String listOfMatItemSN) {
        put("ItemSN", ItemSN);
        put("ListOfMatItemSN", listOfMatItemSN);

        request_do = RequestCode.ITEM_ENCHANT_LEVEL_UP;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResItemEnchantLevelUp();
    }
}
