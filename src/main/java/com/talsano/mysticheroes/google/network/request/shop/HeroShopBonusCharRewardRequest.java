/*
 * Builds a request tagged with RequestCode.HERO_SHOP_BONUS_CHAR_REWARD that takes no parameters.
 * No fields are put, and the response object is a ResHeroShopBonusCharReward.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResHeroShopBonusCharReward;

public class HeroShopBonusCharRewardRequest extends BaseRequest implements EntityProvider {
    public HeroShopBonusCharRewardRequest() {
        this.request_do = RequestCode.HERO_SHOP_BONUS_CHAR_REWARD;
    }

    /**
     * A new instance is returned on each call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResHeroShopBonusCharReward();
    }
}
