/*
 * Builds a RequestCode.CASH_PURCHASE request holding one ShopCode. Its response object is
 * ResCashPurchaseRequest, which sits in the response package root rather than in shop.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCashPurchaseRequest;

public class CashPurchaseRequest extends BaseRequest implements EntityProvider {
    public CashPurchaseRequest(int a_nFromShopCode) {
        put("ShopCode", a_nFromShopCode);
        this.request_do = RequestCode.CASH_PURCHASE;
    }

    /**
     * Returns a new ResCashPurchaseRequest on each call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResCashPurchaseRequest();
    }
}
