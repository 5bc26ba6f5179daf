/*
 * One reward attached to a mail, as held in MailBoxDataDto.mailBoxRewardDataList: item type, id,
 * count, basic stat option, grade and three option slots.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MailBoxRewardDataDto {
    @SerializedName("rIndex")
    public int rIndex;
    @SerializedName("ItemType")
    public int ItemType;
    @SerializedName("ItemID")
    public int ItemID;
    @SerializedName("ItemCount")
    public int ItemCount;
    @SerializedName("ItemBasicStatOption")
    public int ItemBasicStatOption;
    @SerializedName("ItemGrade")
    public int ItemGrade;
    /**
     * There are three fixed option slots: slot n pairs ItemOptionIndexn with
     * ItemOptionValueIndexn, and a slot missing from the payload reads as 0 in both fields.
     */
    @SerializedName("ItemOptionIndex0")
    public int ItemOptionIndex0;
    @SerializedName("ItemOptionValueIndex0")
    public int ItemOptionValueIndex0;
    @SerializedName("ItemOptionIndex1")
    public int ItemOptionIndex1;
    @SerializedName("ItemOptionValueIndex1")
    public int ItemOptionValueIndex1;
    @SerializedName("ItemOptionIndex2")
    public int ItemOptionIndex2;
    @SerializedName("ItemOptionValueIndex2")
    public int ItemOptionValueIndex2;

    public MailBoxRewardDataDto() {
    }
}
