/*
 * Applies a single mail collection reply to local state. Added characters, changed item counts and
 * the goods-point snapshot go into InventoryManager, and then MainGame refreshes user data.
 */
package com.talsano.mysticheroes.google.network.response.mail;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResMailReceiveItem extends DtoResponse {
    public List<CharDto> AddedCharList;
    public List<ItemDto> AddedItemList;
    public GoodsPointDataDto GoodsPointData;
    public List<ItemCountDataDto> ModifiedItemCountList;



    @Override
    public void setData() {

        // Characters and item counts are applied before goods points.
        InventoryManager.addChars(AddedCharList);
        InventoryManager.updateItemCount(ModifiedItemCountList);

        InventoryManager.updateGoodsPoint(GoodsPointData);
        // The refresh runs last, after all three inventory updates.
        MainGame.getInstance().refreshUserData();
    }
}
