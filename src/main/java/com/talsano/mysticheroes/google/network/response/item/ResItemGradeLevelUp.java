/*
 * Applies an item grade-up: it updates the weapon grade from GradeItemData, deletes the consumed
 * items, updates the changed item counts and the goods, then refreshes the user data.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemUpgradeDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResItemGradeLevelUp extends DtoResponse
{
	ItemUpgradeDataDto				GradeItemData;		// 아이템 승급 데이터
	List<ItemIndexDataDto>			DeletedItemList;			// 삭제된 아이템 데이터
	List<ItemCountDataDto>			ModifiedItemCountList;	// 수정된 아이템 수량 리스트
	GoodsDataDto GoodsData;
	

	@Override
	public void setData()
	{
		// Each InventoryManager call reads one field, so each field must be set before setData
		// runs, or a null is handed on.
		InventoryManager.updateWeaponGrade(GradeItemData);
		InventoryManager.deleteItems(DeletedItemList);
		InventoryManager.updateItemCount(ModifiedItemCountList);
		InventoryManager.updateGoods(GoodsData);
		// The refresh comes last, so the display shows the new grade, counts and goods together.
		MainGame.getInstance().refreshUserData();
	}
	
}
