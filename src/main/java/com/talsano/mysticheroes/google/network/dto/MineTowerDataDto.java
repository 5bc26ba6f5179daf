/*
 * Records which towerID sits at which arrangeIndex for a user; the tower's stats are in
 * TowerDataDto instead.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineTowerDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("towerID")
    public int towerID;
    @SerializedName("arrangeIndex")
    public int arrangeIndex;
}
