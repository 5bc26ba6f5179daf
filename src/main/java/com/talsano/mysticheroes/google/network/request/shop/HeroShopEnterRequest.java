/*
 * Builds a request tagged with RequestCode.HERO_SHOP_ENTER that takes no parameters. It is paired
 * with a ResHeroShopEnter response object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResHeroShopEnter;

public class HeroShopEnterRequest extends BaseRequest implements EntityProvider {
    public HeroShopEnterRequest() {
        this.request_do = RequestCode.HERO_SHOP_ENTER;
    }

    /**
     * Creates a fresh ResHeroShopEnter on each call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResHeroShopEnter();
    }
}
