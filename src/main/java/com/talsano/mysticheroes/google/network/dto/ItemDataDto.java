/*
 * One inventory item as Gson reads it. It holds the owner and item index, item ID, the troop ID
 * and index it is equipped to, reinforce experience and level, type and grade, three gem slots, a
 * basic stat option, three option and option value indexes, hold status, count, storage limit, and
 * a gem ID with its equip index. Every numeric field is an int that reads as 0 when its key is
 * missing.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ItemDataDto {
    @SerializedName("userID")
    public String userID;
    /**
     * iIndex uses the same key as ArenaEnemyDefenseTroopEquipItemDataDto, whose fields all appear
     * here under matching keys.
     */
    @SerializedName("iIndex")
    public int iIndex;

    @SerializedName("itemID")
    public int itemID;

    @SerializedName("equipTroopID")
    public int equipTroopID;

    @SerializedName("equipTroopIndex")
    public int equipTroopIndex;

    @SerializedName("itemReinforceExp")
    public int itemReinforceExp;

    @SerializedName("itemReinforceLevel")
    public int itemReinforceLevel;

    @SerializedName("type")
    public int type;

    @SerializedName("itemGrade")
    public int itemGrade;

    @SerializedName("itemEquipGem0")
    public int itemEquipGem0;

    @SerializedName("itemEquipGem1")
    public int itemEquipGem1;

    @SerializedName("itemEquipGem2")
    public int itemEquipGem2;

    @SerializedName("itemBasicStatOption")
    public int itemBasicStatOption;

    @SerializedName("itemOptionIndex0")
    public int itemOptionIndex0;

    @SerializedName("itemOptionIndex1")
    public int itemOptionIndex1;

    @SerializedName("itemOptionIndex2")
    public int itemOptionIndex2;

    @SerializedName("itemOptionValueIndex0")
    public int itemOptionValueIndex0;

    @SerializedName("itemOptionValueIndex1")
    public int itemOptionValueIndex1;

    @SerializedName("itemOptionValueIndex2")
    public int itemOptionValueIndex2;

    @SerializedName("itemHoldStatus")
    public int itemHoldStatus;

    @SerializedName("itemCount")
    public int itemCount;
    @SerializedName("maxStorage")
    public int maxStorage;

    @SerializedName("gemID")
    public int gemID;

    @SerializedName("gemEquipIndex")
    public int gemEquipIndex;
}
