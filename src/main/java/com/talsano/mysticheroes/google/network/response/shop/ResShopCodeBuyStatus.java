/*
 * Carries per-shop-code purchase status entries as a public list, with no setData logic or local
 * updates.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.talsano.mysticheroes.google.network.dto.shop.ShopCodeBuyStatusDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResShopCodeBuyStatus extends DtoResponse {
    public List<ShopCodeBuyStatusDto> ShopCodeBuyStatusList;
}
