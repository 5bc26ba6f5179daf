/*
 * A consumable item that fills its display fields from ItemData2 tables keyed by its item id. It
 * stores its state as a four-string file under userData/consumable, named by its server id.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;

public class Consumables extends Item {
    
    public Consumables(int item_id) {
        super(item_id);
    }       
    
    public Consumables(ItemDto itemDto){
        setData(itemDto);
    }
    
    @Override
    public void loadDefaultData() {
        imgIndex = ItemData2.getConsumableData(getItem_id(), 1);
        star = ItemData2.getConsumableData(getItem_id(), 4);
        tab_type = 1;
        name=ItemData2.getConsumableStringData(getItem_id(), 0);
        description=ItemData2.getConsumableStringData(getItem_id(), 1);
        subDescription=ItemData2.getConsumableStringData(getItem_id(), 2);
        goldPrice = ItemData2.getConsumableData(getItem_id(), 5);
        etcValue1 = ItemData2.getConsumableData(getItem_id(), 7);
        etcValue2 = ItemData2.getConsumableData(getItem_id(), 8);
    }
    
    @Override
    public void saveServerData() {
        // The array order is the saved layout (server id, item id, last-added date, count, numbers
        // as decimal text), and its path matches getSaveFilePath.
        String[] items = {
                server_id,
                getItem_id()+"",
                lastAddedDate+"",
                getItemCount()+""
        };
        
        UserDataStore.saveStringArrayToFile("userData/consumable/"+server_id, items);
    }

    @Override
    public String getSaveFilePath() {
    	return "userData/consumable/"+server_id;
    }   
}
