/*
 * Builds a request tagged with RequestCode.SHOP_CODE_BUY_STATUS that takes no parameters. It is
 * paired with a ResShopCodeBuyStatus response object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResShopCodeBuyStatus;

public class ShopCodeBuyStatusRequest extends BaseRequest implements EntityProvider {
    public ShopCodeBuyStatusRequest() {
        this.request_do = RequestCode.SHOP_CODE_BUY_STATUS;
    }

    /**
     * Returns a new ResShopCodeBuyStatus on every call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResShopCodeBuyStatus();
    }
}
