/*
 * Applies a character skill level-up result. Unlike the enchant and grade responses, it receives a
 * full CharDto for the changed character, which UserData.updateCharacter also accepts.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResCharSkillLevelUp extends DtoResponse {
    CharDto ModifiedCharData;
    List<ItemIndexDataDto> DeletedItemList;
    List<ItemCountDataDto> ModifiedItemCountList;
    GoodsDataDto GoodsData;

    @Override
    public void setData() {
        // The character goes first, then item deletions, count changes and currency, with the
        // refresh last so it shows the combined result.
        UserData.updateCharacter(ModifiedCharData);
        InventoryManager.deleteItems(DeletedItemList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
