/*
 * Applies the result of equipping a skill card on a character by updating the character and then
 * bringing the inventory in line.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResEquipSkillCardInChar extends DtoResponse {
    CharDto ModifiedCharData;
    List<ItemDto> AddedItemList;
    List<ItemIndexDataDto> DeletedItemList;
    List<ItemCountDataDto> ModifiedItemCountList;

    @Override
    public void setData() {
        // Deletions and count changes run before AddedItemList is added. Unlike the level-up and
        // summon responses, this one does not call MainGame's refresh afterwards.
        UserData.updateCharacter(ModifiedCharData);
        InventoryManager.deleteItems(DeletedItemList);
        InventoryManager.updateItemCount(ModifiedItemCountList);
        InventoryManager.addItems(AddedItemList);
    }
}
