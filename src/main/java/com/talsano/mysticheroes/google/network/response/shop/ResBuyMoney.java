/*
 * Applies a currency purchase. The returned goods data is stored through
 * InventoryManager.updateGoods, and then MainGame refreshes the user data display.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResBuyMoney extends DtoResponse {
    public GoodsDataDto GoodsData;

    @Override
    public void setData() {
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
