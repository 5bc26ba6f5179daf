/*
 * Builds a RequestCode.BUY_ITEM request holding one ShopCode, with ResBuyItem as its response
 * object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResBuyItem;

public class BuyItemRequest extends BaseRequest implements EntityProvider {
    /**
     * Differs from the other shop-code purchase requests only in its request code and response
     * type.
     */
    public BuyItemRequest(int a_nFromShopCode) {
        put("ShopCode", a_nFromShopCode);
        this.request_do = RequestCode.BUY_ITEM;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResBuyItem();
    }
}
