/*
 * Skill card item that persists itself as a string array in a file named after its server id.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;

public class SkillCard extends Item {
    
    public SkillCard(int item_id) {
        super(item_id);
    }
    
    /**
     * Fills its fields from the server DTO through setData instead of an item id.
     */
    public SkillCard(ItemDto itemDto) {
        setData(itemDto);
    }

    @Override
    public void loadDefaultData() {
        
    }

    @Override
    public void saveServerData() {
        // The row holds server id, item id, last-added date and count, in that order.
        String[] items = {
                server_id,
                getItem_id()+"",
                lastAddedDate+"",
                getItemCount()+""
        };
        
        // Same path as getSaveFilePath builds; the two must change together.
        UserDataStore.saveStringArrayToFile(InventoryManager.SKILLCARD_FILE_PATH+server_id, items);
    }

    @Override
    public String getSaveFilePath() {
        return InventoryManager.SKILLCARD_FILE_PATH+server_id;
    }

}
