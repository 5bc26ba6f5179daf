/*
 * Applies the result of opening an accessory slot. Only currency changes, so setData updates the
 * goods and then refreshes the game's user data.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResOpenAccessorySlot extends DtoResponse {
    GoodsDataDto GoodsData;

    @Override
    public void setData() {
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
