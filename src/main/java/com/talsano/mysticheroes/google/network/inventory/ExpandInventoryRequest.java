/*
 * Builds a request to enlarge one inventory. The constructor stores the mode under InventoryMode
 * and sets the request code, and getDtoResponse returns a fresh ResExpandInventorySize for the
 * reply.
 */
package com.talsano.mysticheroes.google.network.inventory;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.user.ResExpandInventorySize;

public class ExpandInventoryRequest extends BaseRequest implements EntityProvider {

    public ExpandInventoryRequest(long inventoryMode){
        put("InventoryMode", inventoryMode);
        request_do = RequestCode.EXPAND_INVENTORY_SIZE;
    }

    /**
     * Returns a new instance on each call rather than a shared one.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResExpandInventorySize();
    }
}
