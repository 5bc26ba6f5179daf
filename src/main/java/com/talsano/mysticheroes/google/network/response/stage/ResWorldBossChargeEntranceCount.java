/*
 * World-boss entrance-charge reply. Its setData stores the new goods through
 * InventoryManager.updateGoods before calling MainGame.refreshUserData, so the refresh sees the
 * updated goods.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResWorldBossChargeEntranceCount extends DtoResponse {
	public EntranceDataDto EntranceData;
	public GoodsDataDto GoodsData;

	@Override
	public void setData() {
		InventoryManager.updateGoods(GoodsData);
		MainGame.getInstance().refreshUserData();
	}

}
