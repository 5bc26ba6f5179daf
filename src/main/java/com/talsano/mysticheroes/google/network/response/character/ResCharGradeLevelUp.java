/*
 * Applies a character grade level-up result. Besides updating the upgraded character and the
 * inventory as the enchant response does, setData also removes the characters consumed as material
 * from UserData.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.character.ModifiedCharBasicDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResCharGradeLevelUp extends DtoResponse {

    /**
     * Package-private, and read here only by setData.
     */
    ModifiedCharBasicDto ModifiedCharBasicData;
    List<CharIndexDto> DeletedMaterialCharList;
    List<ItemIndexDataDto> DeletedItemList;
    List<ItemCountDataDto> ModifiedItemCountList;
    GoodsDataDto GoodsData;

    @Override
    public void setData() {
        // The upgraded character is written before the materials are deleted, and MainGame's
        // refresh comes after all five updates so it reads the final state.
        UserData.updateCharacter(ModifiedCharBasicData);
        UserData.deleteChars(DeletedMaterialCharList);
        InventoryManager.deleteItems(DeletedItemList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.updateGoods(GoodsData);
        MainGame.getInstance().refreshUserData();
    }
}
