/*
 * Holds a shop item purchase reply in public fields: added characters and items, a goods-point
 * snapshot and changed item counts. Its setData override is empty, so nothing from this reply is
 * written to InventoryManager here.
 */
package com.talsano.mysticheroes.google.network.response.shop;

import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResBuyItem extends DtoResponse {
    public List<CharDto> AddedCharList;
    public List<ItemDto> AddedItemList;
    public GoodsPointDataDto GoodsPointData;
    public List<ItemCountDataDto> ModifiedItemCountList;

    @Override
    public void setData() {
    }
}
