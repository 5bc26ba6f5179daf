/*
 * Applies a gem slot unlock: it stores the item's new gem slot data, updates goods, then refreshes
 * the user data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemGemSlotDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResUnlockGemSlot extends DtoResponse
{
	public ItemGemSlotDataDto ItemGemSlotData;
	GoodsDataDto GoodsData;


	@Override
	public void setData()
	{
		InventoryManager.updateItemGemSlotData(ItemGemSlotData);
		InventoryManager.updateGoods(GoodsData);
		// The refresh comes last, so both the slot change and the new goods are shown.
		MainGame.getInstance().refreshUserData();

	}
}
