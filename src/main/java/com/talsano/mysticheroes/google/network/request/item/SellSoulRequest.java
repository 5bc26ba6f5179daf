/*
 * Builds the sell-soul request from an item and a count. It uses the same ItemSN and SellItemCount
 * keys as the sell-item request, but selects RequestCode.SELL_SOUL and returns a new ResSellSoul
 * as its response object.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResSellSoul;

public class SellSoulRequest extends BaseRequest implements EntityProvider {
    public SellSoulRequest(long ItemSN, int sellItemCount) {
        put("ItemSN", ItemSN);
        put("SellItemCount", sellItemCount);

        request_do = RequestCode.SELL_SOUL;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSellSoul();
    }
}
