/*
 * Holds the same four achievement ints as AchievementDataDto, with no JSON key annotations and no
 * IsCompletedReward.
 */
package com.talsano.mysticheroes.google.network.dto;

public class AchievementSendDataDto {
    public int AchievementCode;
    public int AchievementType;
    public int AchievementLevel = 0;
    public int AchievementValue;
}
