/*
 * Links raid index rIndex with a userID and a friendID.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TempleRaidInviteDataDto {
    @SerializedName("rIndex")
    public int rIndex;

    @SerializedName("userID")
    public String userID;
    @SerializedName("friendID")
    public String friendID;
}
