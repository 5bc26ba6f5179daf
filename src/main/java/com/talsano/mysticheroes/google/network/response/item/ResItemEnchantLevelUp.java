/*
 * Holds an item enchant result: the enchant data, the deleted items and the goods. It does not
 * override setData, so it applies none of these to the inventory itself.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.EnchantItemDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResItemEnchantLevelUp extends DtoResponse
{
	public EnchantItemDataDto				EnchantItemData;		// 아이템 강화 데이터
	public List<ItemIndexDataDto>			DeletedItemList;			// 삭제된 아이템 데이터
	public GoodsDataDto GoodsData;
} // end - ResItemEnchantLevelUp
