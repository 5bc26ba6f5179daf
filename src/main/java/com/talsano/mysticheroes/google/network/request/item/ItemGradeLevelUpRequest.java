/*
 * Builds the grade level-up request for a single item. Its only parameter is ItemSN, the code is
 * RequestCode.ITEM_GRADE_LEVEL_UP, and getDtoResponse returns a fresh ResItemGradeLevelUp for the
 * reply.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResItemGradeLevelUp;

public class ItemGradeLevelUpRequest extends BaseRequest implements EntityProvider {
    public ItemGradeLevelUpRequest(long ItemSN) {
        put("ItemSN", ItemSN);

        request_do = RequestCode.ITEM_GRADE_LEVEL_UP;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResItemGradeLevelUp();
    }
}
