/*
 * After more entries are bought, updates the inventory's goods, copies the new entrance count and
 * charge cost into EndlessTowerScreen, and asks the main game to refresh the user display.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.EndlessTowerScreen;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.EntranceDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResInfiniteTowerChargeEntranceCount extends DtoResponse{
	
	public GoodsDataDto GoodsData;
	public EntranceDataDto EntranceData;
	
	public ResInfiniteTowerChargeEntranceCount(){
		
		
	}
	
	@Override
	public void setData() {
		
		InventoryManager.updateGoods(this.GoodsData);
		
		// ticketCount is replaced, not added to, so the reply's EntranceCount must be the full new
		// total.
		EndlessTowerScreen.ticketCount = EntranceData.EntranceCount;
		// chargeCost takes ConsumedCrystalForCharge, the same mapping that
		// ResInfiniteTowerEnter uses.
		EndlessTowerScreen.chargeCost = EntranceData.ConsumedCrystalForCharge;
		
		MainGame.getInstance().refreshUserData();
	}

}
