/*
 * One temple raid: index, owner id, boss id and HP, end time, opener, the current challenger with
 * level and icon, the user's own level, nickname and icon, a second index, damage and challenge
 * number. The battle troops are held as base TroopDataDto entries.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TempleRaidDataDto {
    @SerializedName("rIndex")
    public int rIndex;

    @SerializedName("userID")
    public String userID;
    @SerializedName("bossID")
    public int bossID;
    @SerializedName("raidEndTime")
    public String raidEndTime;
    @SerializedName("openerID")
    public String openerID;
    @SerializedName("openerNickName")
    public String openerNickName;
    @SerializedName("bossHP")
    public int bossHP;
    @SerializedName("currentChallenger")
    public String currentChallenger;
    @SerializedName("currentChallengerNickName")
    public String currentChallengerNickName;

    /**
     * Stays null when the payload omits the key.
     */
    @SerializedName("templeRaidBattleTroopDataList")
    public ArrayList<TroopDataDto> templeRaidBattleTroopDataList;
    /**
     * Has no annotation and is not filled here; the received end time arrives only as the
     * raidEndTime string.
     */
    public long raidEndTimeLong;
    @SerializedName("userLevel")
    public int userLevel;
    @SerializedName("userNickName")
    public String userNickName;
    @SerializedName("userIcon")
    public int userIcon;
    @SerializedName("rBIndex")
    public int rBIndex;
    @SerializedName("damage")
    public int damage;
    @SerializedName("challengeNumber")
    public int challengeNumber;
    @SerializedName("currentChallengerLevel")
    public int currentChallengerLevel;
    @SerializedName("currentChallengerIcon")
    public int currentChallengerIcon;
}
