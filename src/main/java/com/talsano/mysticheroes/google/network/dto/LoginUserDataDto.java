/*
 * Holds the user profile carried by a login response: currencies, scores, inventory sizes, time
 * strings and the session id. Gson fills each annotated field from the JSON key named in its
 * annotation. Any key missing from the payload leaves an int at 0 and a String at null.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class LoginUserDataDto {
    //user data
    @SerializedName("UserSN")
    public int UserSN;  //UserSN
    @SerializedName("Level")
    public int Level;  //LEVEL
    @SerializedName("Gold")
    public int Gold;  //gold
    @SerializedName("Crystal")
    public int Crystal;  //Diamond
    @SerializedName("Food")
    public int Food;  //Ticket
    @SerializedName("CurrentExp")
    public int CurrentExp;  //current_exp
    @SerializedName("NickName")
    public String NickName;  // NickName
    @SerializedName("FoodGainTime")
    public String FoodGainTime;  //티켓 증가된 시간
    @SerializedName("TicketGainTime")
    public String TicketGainTime;  //티켓 증가된 시간
    @SerializedName("SessionID")
    public String SessionID;  //SessionID
    @SerializedName("UserIcon")
    public int UserIcon;  //Usericon
    @SerializedName("SoulStoneGacha")
    public int SoulStoneGacha;  //원소석 가차
    @SerializedName("FriendShipScore")
    public int FriendShipScore;  //우정 포인트
    @SerializedName("HonorPoint")
    public int HonorPoint;  //아레나 명예 포인트
    @SerializedName("HeroPoint")
    public int HeroPoint;//영웅의 증표 포인트
    @SerializedName("HeartPoint")
    public int HeartPoint;  //용감의 증표 포인트
    @SerializedName("ArenaScore")
    public int ArenaScore;  //아레나 점수
    @SerializedName("WorldBossScore")
    public int WorldBossScore;  //월드보스 점수
    @SerializedName("StrongHoldScore")
    public int StrongHoldScore;  //십자군 점수
    @SerializedName("ArenaStreak")
    public int ArenaStreak;  //아레나 연승
    @SerializedName("MonthlyPayTime")
    public String MonthlyPayTime;

    @SerializedName("ServerTime")
    public String ServerTime;
    @SerializedName("CharInventorySize")
    public int CharInventorySize;
    @SerializedName("SoulInventorySize")
    public int SoulInventorySize;
    @SerializedName("SeedInventorySize")
    public int SeedInventorySize;
    @SerializedName("ItemInventorySize")
    public int ItemInventorySize;
    public int IsSpecialAttendanceReward;
    public int AttendanceIndex;
}
