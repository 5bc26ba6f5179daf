/*
 * One arena battle record: its aHIndex, the session ID and user index it arrived with, the result,
 * seed and end time, and for each side an ID, nickname, level, icon, arena point and ranking.
 * ArenaHistoryDetailDataDto extends it with troop lists, so any key added here also applies to
 * detail records.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ArenaHistoryDataDto {

    @SerializedName("aHIndex")
    public int aHIndex;
    @SerializedName("SessionID")
    public String SessionID;
    @SerializedName("UIndex")
    public int UIndex;
    @SerializedName("battleResult")
    public int battleResult;
    @SerializedName("battleSeed")
    public int battleSeed;
    @SerializedName("battleEndTime")
    public long battleEndTime;
    /**
     * An int here, though ArenaData carries attackerID as a String.
     */
    @SerializedName("attackerID")
    public int attackerID;
    @SerializedName("attackerNickName")
    public String attackerNickName;
    @SerializedName("attackerLevel")
    public int attackerLevel;
    @SerializedName("attackerIcon")
    public int attackerIcon;
    @SerializedName("attackerArenaPoint")
    public int attackerArenaPoint;
    @SerializedName("attackerRanking")
    public int attackerRanking;
    @SerializedName("defenserID")
    public int defenserID;
    @SerializedName("defenserNickName")
    public String defenserNickName;
    @SerializedName("defenserLevel")
    public int defenserLevel;
    @SerializedName("defenserIcon")
    public int defenserIcon;
    @SerializedName("defenserArenaPoint")
    public int defenserArenaPoint;
    @SerializedName("defenserRanking")
    public int defenserRanking;

}
