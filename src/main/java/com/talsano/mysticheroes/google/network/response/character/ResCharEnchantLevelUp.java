/*
 * Applies a character enchant level-up result to local state. setData pushes the changed character
 * into UserData, removes spent items, and corrects item counts and currency through
 * InventoryManager, then asks MainGame to refresh.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.ModifiedCharBasicDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResCharEnchantLevelUp extends DtoResponse {
    /**
     * These fields are package-private, so outside this package their values reach game state only
     * through setData.
     */
    ModifiedCharBasicDto ModifiedCharBasicData;
    List<ItemIndexDataDto> DeletedItemList;
    List<ItemCountDataDto> ModifiedItemCountList;
    GoodsDataDto GoodsData;


    @Override
    public void setData() {
        UserData.updateCharacter(ModifiedCharBasicData);
        InventoryManager.deleteItems(DeletedItemList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.updateGoods(GoodsData);
        // This runs last so the refresh sees every change made above.
        MainGame.getInstance().refreshUserData();
    }
}
