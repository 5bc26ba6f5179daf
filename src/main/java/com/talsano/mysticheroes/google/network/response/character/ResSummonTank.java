/*
 * Applies a tank summon result with the same fields and the same setData steps as ResSummonChar,
 * so a change to one may need to be mirrored in the other.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResSummonTank extends DtoResponse {
    List<CharDto> AddedCharList;
    List<ItemIndexDataDto> DeletedItemList;
    List<ItemCountDataDto> ModifiedItemCountList;
    GoodsDataDto GoodsData;

    @Override
    public void setData() {
        // Additions, deletions, count updates and currency updates all finish before MainGame's
        // refresh, so the refresh reads the state after every update.
        InventoryManager.addChars(AddedCharList);
        InventoryManager.deleteItems(DeletedItemList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
