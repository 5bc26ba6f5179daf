/*
 * Login response with the same keys as LoginData, but FoodGainTime and TicketGainTime are Strings
 * here. Gson reads either a number or text into them without error, so a payload that fails for
 * LoginData can still read into this class.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class LoginDataDto {
    @SerializedName("UIndex")
    public int UIndex;

    @SerializedName("SessionID")
    public String SessionID;

    @SerializedName("UserNickName")
    public String UserNickName;

    @SerializedName("UserLevel")
    public int UserLevel;

    @SerializedName("Gold")
    public int Gold;

    @SerializedName("Diamond")
    public int Diamond;

    @SerializedName("Food")
    public int Food;

    /**
     * Held as a String; nothing in this class turns it into a time value.
     */
    @SerializedName("FoodGainTime")
    public String FoodGainTime;

    @SerializedName("SoulStoneGacha")
    public int SoulStoneGacha;

    @SerializedName("FriendShipScore")
    public int FriendShipScore;

    @SerializedName("ArenaScore")
    public int ArenaScore;

    @SerializedName("StrongHoldScore")
    public int StrongHoldScore;

    @SerializedName("WorldBossScore")
    public int WorldBossScore;

    @SerializedName("MonthlyPayTime")
    public String MonthlyPayTime;

    @SerializedName("ArenaStreak")
    public int ArenaStreak;

    @SerializedName("UserExp")
    public int UserExp;

    @SerializedName("UserIcon")
    public int UserIcon;

    /**
     * Held as a String, like FoodGainTime.
     */
    @SerializedName("TicketGainTime")
    public String TicketGainTime;

}
