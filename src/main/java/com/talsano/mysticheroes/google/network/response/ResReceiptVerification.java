/*
 * Holds what a verified purchase receipt returns: goods data, added characters, added items and
 * changed item counts. setData is an empty override, so this class applies none of them to local
 * state; callers must read the fields directly.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;

import java.util.List;

public class ResReceiptVerification extends DtoResponse {
	public GoodsDataDto GoodsData;
	public List<CharDto> AddedCharList;
	public List<ItemDto> AddedItemList;
	public List<ItemCountDataDto> ModifiedItemCountList;

	@Override
	public void setData() {
		
	}
}
