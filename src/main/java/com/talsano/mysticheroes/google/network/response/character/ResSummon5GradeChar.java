/*
 * Applies a summon result that consumes material characters as well as items. Unlike the other
 * summon responses, it receives a UserBasicDataDto, stored through
 * InventoryManager.setUserBasicData, instead of a GoodsDataDto.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResSummon5GradeChar extends DtoResponse {
    List<CharDto> AddedCharList;
    List<ItemIndexDataDto> DeletedItemList;
    List<CharIndexDto> DeletedMaterialCharList;
    List<ItemCountDataDto> ModifiedItemCountList;
    UserBasicDataDto UserBasicData;

    @Override
    public void setData() {
        // New characters are added before materials are deleted, and two classes do the work:
        // InventoryManager handles additions and UserData handles deletions.
        InventoryManager.addChars(AddedCharList);
        InventoryManager.deleteItems(DeletedItemList);
        UserData.deleteChars(DeletedMaterialCharList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.setUserBasicData(UserBasicData);
        // The refresh runs last so it sees every change above.
        MainGame.getInstance().refreshUserData();
    }
}
