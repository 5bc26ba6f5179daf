/*
 * Builds the use-item request. itemSN and charSN go in as ItemSN and CharSN, RequestCode.USE_ITEM
 * is selected, and getDtoResponse returns a new ResUseItem.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResUseItem;

public class UseItemRequest extends BaseRequest implements EntityProvider {


    public UseItemRequest(long itemSN, long charSN) {
        put("ItemSN", itemSN);
        put("CharSN", charSN);

        request_do = RequestCode.USE_ITEM;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUseItem();
    }
}
