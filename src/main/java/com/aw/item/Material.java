/*
 * Material is the stackable item kind; it fills its fields from static tables keyed by item id and
 * writes four fields to a per-server-id user data file.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.UserDataStore;

public class Material extends Item {

    public int star;
    public int mixIndex;
    public int orderNum;
    public int enchantPoint;
    public int dropIndex;
    public String subDescription;

    public Material(int itemId) {
        super(itemId);
    }

    @Override
    public void loadDefaultData() {
        // Reads row getItem_id() from both tables, so the id must be a valid row index in each or
        // array access throws; columns 0, 7 and 9 of MATERIAL_DATA are not read here.
        this.imgIndex = ItemData2.MATERIAL_DATA[this.getItem_id()][1];
        // The tab is fixed at 2 for every material.
        this.tab_type = 2;
        this.type_ = ItemData2.MATERIAL_DATA[this.getItem_id()][2];
        this.name = ItemData2.MATERIAL_STRING_DATA[this.getItem_id()][0];
        this.description = ItemData2.MATERIAL_STRING_DATA[this.getItem_id()][1];
        this.subDescription = ItemData2.MATERIAL_STRING_DATA[this.getItem_id()][2];
        this.star = ItemData2.MATERIAL_DATA[this.getItem_id()][3];
        this.mixIndex = ItemData2.MATERIAL_DATA[this.getItem_id()][4];
        this.goldPrice = ItemData2.MATERIAL_DATA[this.getItem_id()][5];
        this.orderNum = ItemData2.MATERIAL_DATA[this.getItem_id()][6];
        this.enchantPoint = ItemData2.MATERIAL_DATA[this.getItem_id()][8];
        this.dropIndex = ItemData2.MATERIAL_DATA[this.getItem_id()][10];
    }

    @Override
    public String getSaveFilePath() {
        // Builds the same path that saveServerData writes to.
        return "userData/material/" + server_id;
    }

    @Override
    public void saveServerData() {
        // The array positions form the file layout: 0 server id, 1 item id, 2 lastAddedDate, 3
        // item count, each turned into text.
        String[] data = new String[4];
        data[0] = this.server_id;
        data[1] = String.valueOf(this.getItem_id());
        data[2] = String.valueOf(this.lastAddedDate);
        data[3] = String.valueOf(this.getItemCount());

        UserDataStore.saveStringArrayToFile("userData/material/" + server_id, data);
    }
}
