/*
 * Applies the result of setting a gem into an item: it updates the item's gem info, removes
 * deleted items, updates changed counts, adds new items and updates goods, then refreshes the user
 * data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.GemEquipItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResEquipGemInItem  extends  DtoResponse
{
	public GemEquipItemDto GemEquipItemData;
	List<ItemIndexDataDto> DeletedItemList;
	List<ItemCountDataDto> ModifiedItemCountList;
	List<ItemDto> AddedItemList;
	GoodsDataDto GoodsData;		// 보유 제화

	@Override
	public void setData()
	{
		InventoryManager.updateItemGemInfo(GemEquipItemData);
		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.updateItemCount(ModifiedItemCountList);
		InventoryManager.addItems(AddedItemList);
		InventoryManager.updateGoods(GoodsData);
		// The refresh comes last, so the display reflects every inventory change made above.
		MainGame.getInstance().refreshUserData();

	}
}
