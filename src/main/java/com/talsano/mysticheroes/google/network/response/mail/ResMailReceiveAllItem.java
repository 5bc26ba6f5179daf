/*
 * Applies a collect-all-mail reply. Only the goods-point snapshot is stored into InventoryManager,
 * and then MainGame refreshes the user data it shows.
 */
package com.talsano.mysticheroes.google.network.response.mail;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResMailReceiveAllItem extends DtoResponse {
    public GoodsPointDataDto GoodsPointData;

    @Override
    public void setData() {
        InventoryManager.updateGoodsPoint(GoodsPointData);
        MainGame.getInstance().refreshUserData();
    }
}
