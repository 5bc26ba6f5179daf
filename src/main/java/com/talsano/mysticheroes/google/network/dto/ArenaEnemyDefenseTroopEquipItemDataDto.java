/*
 * One equipped item on an enemy arena troop: its index and item ID, reinforce level, grade, three
 * gem slots, a basic stat option, and three option index and option value index pairs. Every field
 * also appears in ItemDataDto under the same JSON key, so the same item JSON reads into either
 * class.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ArenaEnemyDefenseTroopEquipItemDataDto {

    @SerializedName("iIndex")
    public int iIndex;

    @SerializedName("itemID")
    public int itemID;

    @SerializedName("itemReinforceLevel")
    public int itemReinforceLevel;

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

}
