/*
 * Builds the item-compose request: the constructor stores the mode and the material list under
 * fixed keys and selects RequestCode.COMPOSE_ITEM, and getDtoResponse supplies a new
 * ResComposeItem to receive the reply.
 */
package com.talsano.mysticheroes.google.network.request.item;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResComposeItem;

import java.util.List;

public class ComposeItemRequest extends BaseRequest implements EntityProvider {
    /**
     * Keeps a copy of the mode passed to the constructor. The constructor always overwrites this
     * zero default.
     */
    int mode = 0;

    public ComposeItemRequest(int mode, List<ItemIndexDataDto> materialList) {
        this.mode = mode;
        put("Mode", mode);
        put("MaterialItemSNList", materialList);

        request_do = RequestCode.COMPOSE_ITEM;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResComposeItem();
    }
}
