/*
 * Records which troopID sits at which arrangeIndex for a user; the troop's data is in TroopDataDto
 * instead.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineTroopDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("troopID")
    public int troopID;
    @SerializedName("arrangeIndex")
    public int arrangeIndex;
}
