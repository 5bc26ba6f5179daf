/*
 * Snapshot of one user's arena standing as Gson reads it. It holds battle, win and loss counts
 * overall and for the season, two consecutive counters, current and top rankings, points, coin,
 * remaining time, the arena's total user count and two reward values. Every value but userID is an
 * int that reads as 0 when its key is absent.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ArenaDataDto {

    @SerializedName("userID")
    public String userID;
    /**
     * An int, so any rate arrives as a whole number.
     */
    @SerializedName("winningRate")
    public int winningRate;
    @SerializedName("consecutiveCount")
    public int consecutiveCount;
    @SerializedName("currentConsecutiveCount")
    public int currentConsecutiveCount;
    @SerializedName("ranking")
    public int ranking;
    @SerializedName("topRanking")
    public int topRanking;
    @SerializedName("seasonTopRanking")
    public int seasonTopRanking;
    @SerializedName("battleCount")
    public int battleCount;
    @SerializedName("winCount")
    public int winCount;
    @SerializedName("lossCount")
    public int lossCount;
    @SerializedName("seasonWinCount")
    public int seasonWinCount;
    @SerializedName("seasonLossCount")
    public int seasonLossCount;
    @SerializedName("arenaPoint")
    public int arenaPoint;
    @SerializedName("remainTime")
    public int remainTime;
    @SerializedName("arenaCoin")
    public int arenaCoin;
    @SerializedName("totalArenaUser")
    public int totalArenaUser;
    @SerializedName("beforeSeasonTopRanking")
    public int beforeSeasonTopRanking;
    @SerializedName("getSeasonReward")
    public int getSeasonReward;
    @SerializedName("getDayReward")
    public int getDayReward;

}
