/*
 * A user's temple state: buff id, priest counts as a total and as good and bad parts, status, keep
 * time, and open and close times as strings. The two long fields have no annotation and are not
 * set here. They stay 0 unless the payload has keys of those exact names or other code assigns
 * them.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TempleDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("rIndex")
    public int rIndex;
    @SerializedName("buffID")
    public int buffID;
    @SerializedName("priestCountType")
    public int priestCountType;
    @SerializedName("priestCount")
    public int priestCount;
    @SerializedName("templeOpenKeepTime")
    public int templeOpenKeepTime;
    @SerializedName("templeStatus")
    public int templeStatus;
    @SerializedName("priestCountGood")
    public int priestCountGood;
    @SerializedName("priestCountBad")
    public int priestCountBad;
    @SerializedName("templeOpenTime")
    public String templeOpenTime;
    @SerializedName("templeCloseTime")
    public String templeCloseTime;

    public long templeOpenTimeLong;
    public long templeCloseTimeLong;
}
