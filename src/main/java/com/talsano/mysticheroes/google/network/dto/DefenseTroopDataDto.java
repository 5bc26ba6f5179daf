/*
 * Places one troop in a user's defense lineup: the user's ID, the troop's ID and its arrange
 * index.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class DefenseTroopDataDto {

    @SerializedName("userID")
    public String userID;
    @SerializedName("troopID")
    public int troopID;
    @SerializedName("arrangeIndex")
    public int arrangeIndex;
}
