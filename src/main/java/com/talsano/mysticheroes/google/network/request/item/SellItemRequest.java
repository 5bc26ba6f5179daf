/*
 * Builds the sell-item request from an item, a count and a flag under fixed keys. It selects
 * RequestCode.SELL_ITEM and pairs with a new ResSellItem.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResSellItem;

public class SellItemRequest extends BaseRequest implements EntityProvider {
    public SellItemRequest(long ItemSN, int sellItemCount, int isSellSameGradeBelow) {
        put("ItemSN", ItemSN);
        put("SellItemCount", sellItemCount);
        put("IsSellSameGradeBelow", isSellSameGradeBelow);

        request_do = RequestCode.SELL_ITEM;
    }

    /**
     * Shorthand that fixes IsSellSameGradeBelow at 0. For example, SellItemRequest(7, 2) sends
     * ItemSN 7, SellItemCount 2 and IsSellSameGradeBelow 0.
     */
    public SellItemRequest(long ItemSN, int sellItemCount) {
        this(ItemSN, sellItemCount, 0);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSellItem();
    }
}
