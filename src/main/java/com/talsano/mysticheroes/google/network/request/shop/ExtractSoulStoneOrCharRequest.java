/*
 * Builds a RequestCode.EXTRACT_SOUL_STONE_OR_CHAR request from a shop type and a heart-point flag.
 * It is paired with a ResExtractSoulStoneOrChar response object.
 */
package com.talsano.mysticheroes.google.network.request.shop;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResExtractSoulStoneOrChar;

public class ExtractSoulStoneOrCharRequest extends BaseRequest implements EntityProvider {
    public ExtractSoulStoneOrCharRequest(int a_nFromShopType, int a_nFromIsUsedHeartPoint) {
        put("ShopType", a_nFromShopType);
        // The flag is an int, not a boolean, and is put as given, so any value passes through, not
        // only 0 or 1.
        put("IsUsedHeartPoint", a_nFromIsUsedHeartPoint);
        this.request_do = RequestCode.EXTRACT_SOUL_STONE_OR_CHAR;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResExtractSoulStoneOrChar();
    }
}
