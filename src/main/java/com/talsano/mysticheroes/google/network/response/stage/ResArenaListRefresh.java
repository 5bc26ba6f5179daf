/*
 * Applies a refresh of arena opponents. The goods data is stored and user data refreshed, while
 * the new target rankings and refresh data stay in public fields that setData does not process.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaRefreshData;
import com.talsano.mysticheroes.google.network.dto.stage.RankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaListRefresh extends DtoResponse {
    public GoodsDataDto GoodsData ;
    public List<RankingDataDto> TargetRankingList ;
    public ArenaRefreshData ArenaRefreshDataDto;

    @Override
    public void setData() {
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }

}
