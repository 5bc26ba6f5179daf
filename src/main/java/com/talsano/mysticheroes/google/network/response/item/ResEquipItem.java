/*
 * Applies an equip or unequip result, then removes any deleted items, updates goods and refreshes
 * the user data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.EquipItemDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResEquipItem extends DtoResponse
{
	public EquipItemDataDto EquipItemData;
	List<ItemIndexDataDto> DeletedItemList;
	GoodsDataDto GoodsData;		// 보유 제화

	@Override
	public void setData()
	{
		// Only a value of exactly 1 equips. Any other value, 0 included, clears the equipment.
		if(EquipItemData.IsEquipped == 1)
			InventoryManager.setEquipItem(EquipItemData);
		else
			InventoryManager.setEquipClearItem(EquipItemData);

		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.updateGoods(GoodsData);
		MainGame.getInstance().refreshUserData();
	}
}
