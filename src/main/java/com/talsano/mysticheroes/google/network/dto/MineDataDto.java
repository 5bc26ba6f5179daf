/*
 * One user's mine state: state code, hourly rate, mining time, accumulated amount and a start time
 * held as a long rather than a string, so it needs no parsing.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("mineState")
    public int mineState;
    @SerializedName("miningPerHour")
    public int miningPerHour;
    @SerializedName("miningTime")
    public int miningTime;
    @SerializedName("clientMiningStartTime")
    public long clientMiningStartTime;
    @SerializedName("accumulateMining")
    public int accumulateMining;
}
