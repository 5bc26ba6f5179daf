/*
 * A user's prisoner totals: a count type code, the overall count, and the miner and farmer counts.
 * Nothing here keeps the miner and farmer counts within the total.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class PrisonerDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("prisonerCountType")
    public int prisonerCountType;
    @SerializedName("prisonerCount")
    public int prisonerCount;
    @SerializedName("minerCount")
    public int minerCount;
    @SerializedName("farmerCount")
    public int farmerCount;
}
