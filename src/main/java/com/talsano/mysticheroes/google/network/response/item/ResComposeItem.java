/*
 * Applies an item compose result to the inventory: it deletes the consumed items, adds the
 * produced items, applies the count changes if asked, updates goods and then refreshes the user
 * data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemUpgradeDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResComposeItem extends DtoResponse
{
	public ItemUpgradeDataDto GradeItemData;
	public List<ItemIndexDataDto> DeletedItemList;
	public List<ItemDto> AddedItemList;
	public List<ItemCountDataDto> ModifiedItemCountList;

	GoodsDataDto GoodsData;		// 보유 제화

	/**
	 * Overloads rather than overrides the no-argument setData, so a caller must call this version
	 * with a flag, or none of these updates run.
	 */
	public void setData(int updateCounts)
	{
		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.addItems(AddedItemList);
		// Counts are applied only for a non-zero flag: setData(0) leaves ModifiedItemCountList
		// unapplied, while setData(1) applies it.
		if(updateCounts != 0)
			InventoryManager.updateItemCount(ModifiedItemCountList);
		InventoryManager.updateGoods(GoodsData);
		MainGame.getInstance().refreshUserData();
	}
}
