/*
 * A gem item built from an id or an ItemDto. It saves server id, item id, last-added date and
 * count as strings to userData/gem/<server id>, the same path getSaveFilePath returns.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;

public class Gem extends Item {
    
    public Gem(int item_id) {
        super(item_id);
    }
    
    public Gem(ItemDto itemDto) {
        setData(itemDto);
    }

    @Override
    public void loadDefaultData() {
        
    }

    @Override
    public void saveServerData() {
        String[] items = {
                server_id,
                getItem_id()+"",
                lastAddedDate+"",
                getItemCount()+""
        };
        
        UserDataStore.saveStringArrayToFile("userData/gem/"+server_id, items);
    }

    @Override
    public String getSaveFilePath() {
        return "userData/gem/"+server_id;
    }

}
