/*
 * Records which minionID sits at which arrangeIndex for a user; the minion's stats are in
 * MinionDataDto instead.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineMinionDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("minionID")
    public int minionID;
    @SerializedName("arrangeIndex")
    public int arrangeIndex;
}
