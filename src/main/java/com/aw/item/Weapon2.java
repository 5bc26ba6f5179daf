/*
 * Weapon item that saves its server id, item id, last-added date and count as slots 0 to 3 of a
 * 24-slot string array. The array is stored under a path keyed by server_id, and getSaveFilePath
 * returns that same path.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.util.UserDataStore;

public class Weapon2 extends Item {

    public Weapon2(int item_id) {
        super(item_id);
    }

    public Weapon2(ItemDto item) {
        setData(item);
    }

    @Override
    public void saveServerData() {
        // Only the first four slots are filled, so slots 4 to 23 stay null when the array is
        // written.
        String[] data = new String[24];
        data[0] = server_id;
        data[1] = String.valueOf(getItem_id());
        data[2] = String.valueOf(lastAddedDate);
        data[3] = String.valueOf(getItemCount());
        UserDataStore.saveStringArrayToFile("userData/weaon/" + server_id, data);
    }

    @Override
    public String getSaveFilePath() {
        return "userData/weaon/" + server_id;
    }
}
