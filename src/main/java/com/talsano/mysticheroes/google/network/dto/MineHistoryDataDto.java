/*
 * One mine battle record: attacker and defender id, nickname, level, icon and ranking, plus
 * plunder amount, result code, seed and end time. MineHistoryDetailDataDto extends it with the
 * troop, tower and minion lists of both sides, so any field added here also appears in that detail
 * form.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineHistoryDataDto {
    @SerializedName("mHIndex")
    public int mHIndex;
    @SerializedName("attackerID")
    public String attackerID;
    @SerializedName("attackerNickName")
    public String attackerNickName;
    @SerializedName("attackerLevel")
    public int attackerLevel;
    @SerializedName("attackerIcon")
    public int attackerIcon;
    @SerializedName("plunderAmount")
    public int plunderAmount;
    @SerializedName("battleResult")
    public int battleResult;
    @SerializedName("defenserID")
    public String defenserID;
    @SerializedName("defenserNickName")
    public String defenserNickName;
    @SerializedName("defenserLevel")
    public int defenserLevel;
    @SerializedName("defenserIcon")
    public int defenserIcon;
    @SerializedName("battleSeed")
    public int battleSeed;
    /**
     * Held as a long, unlike the string times in the mail and temple classes, so it needs no
     * parsing before comparison.
     */
    @SerializedName("battleEndTime")
    public long battleEndTime;
    @SerializedName("attackerRanking")
    public int attackerRanking;
    @SerializedName("defenserRanking")
    public int defenserRanking;
}
