/*
 * Applies a soul sale: it removes the deleted items, updates the changed item counts and the
 * goods, then refreshes the user data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResSellSoul extends DtoResponse
{
	List<ItemIndexDataDto> DeletedItemList;
	List<ItemCountDataDto> ModifiedItemCountList;
	GoodsDataDto GoodsData;
	

	@Override
	public void setData() 
	{
		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.updateItemCount(ModifiedItemCountList);
		InventoryManager.updateGoods(GoodsData);
		// The refresh runs after every inventory change, so the shown data matches the updated
		// inventory.
		MainGame.getInstance().refreshUserData();
	}
}
