/*
 * Builds a RequestCode.BUY_CHAR request holding a single ShopCode. It pairs the request with a
 * ResBuyChar response object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResBuyChar;

public class BuyCharRequest extends BaseRequest implements EntityProvider {
    public BuyCharRequest(int a_nFromShopCode) {
        // The shop code is sent as given. BuyItemRequest, BuyMoneyRequest and CashPurchaseRequest
        // use the same key.
        put("ShopCode", a_nFromShopCode);
        this.request_do = RequestCode.BUY_CHAR;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResBuyChar();
    }
}
