/*
 * Result of claiming an achievement reward, plus the data of the next achievement.
 */
package com.talsano.mysticheroes.google.network.response.achievement;

import com.talsano.mysticheroes.google.network.dto.AchievementDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResRewardAchievement extends DtoResponse {
    /**
     * Starts at -1 rather than Java's default 0, so an instance whose field is never assigned
     * reads -1.
     */
    public int IsCompletedReward = -1;
    public AchievementDataDto NextAchievementData;
}
