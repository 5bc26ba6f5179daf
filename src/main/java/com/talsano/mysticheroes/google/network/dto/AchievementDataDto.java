/*
 * Carries one achievement's state as Gson reads it, each int bound to a short JSON key such as AC
 * for AchievementCode.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class AchievementDataDto {
    @SerializedName("AC")
    public int AchievementCode;
    @SerializedName("AT")
    public int AchievementType;
    @SerializedName("AL")
    public int AchievementLevel = 0;
    @SerializedName("AV")
    public int AchievementValue;
    @SerializedName("ICR")
    public int IsCompletedReward;
}
