/*
 * A user's tournament progress: ranking, current step and its state, restart amount and coin
 * count. All of these are ints, so a missing key reads as 0.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TournamentDataDto {
    @SerializedName("userID")
    public String userID;
    @SerializedName("ranking")
    public int ranking;
    @SerializedName("currentStep")
    public int currentStep;
    @SerializedName("currentStepState")
    public int currentStepState;
    @SerializedName("restartAmount")
    public int restartAmount;
    @SerializedName("tournamentCoin")
    public int tournamentCoin;
}
