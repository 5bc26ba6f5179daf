/*
 * Applies a daily dungeon entry recharge the same way as the arena recharge: goods data goes into
 * InventoryManager and user data is refreshed. EntranceData is not applied here.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResDailyDungeonChargeEntranceCount extends DtoResponse {
    public EntranceDataDto EntranceData;
    public GoodsDataDto GoodsData;

    @Override
    public void setData() {
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
