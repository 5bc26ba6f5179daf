/*
 * Account state returned at login: user index, session ID, nickname, level and experience, icon,
 * gold, diamonds, food, several score values, monthly pay time and arena streak. It mirrors
 * LoginDataDto field for field, except that FoodGainTime and TicketGainTime are ints here. A
 * non-numeric value in either of those keys fails to read into this class.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class LoginData {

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

    @SerializedName("FoodGainTime")
    public int FoodGainTime;

    @SerializedName("SoulStoneGacha")
    public int SoulStoneGacha;

    @SerializedName("FriendShipScore")
    public int FriendShipScore;

    @SerializedName("ArenaScore")
    public int ArenaScore;

    @SerializedName("StrongHoldScore")
    public int StrongHoldScore;
    /**
     * The annotation still binds to WorldBossScore across the blank line.
     */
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

    @SerializedName("TicketGainTime")
    public int TicketGainTime;
}
