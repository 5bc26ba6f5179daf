/*
 * Holds an achievement query result as four lists of the same AchievementDataDto type, split into
 * achievements, daily missions, weekly missions and events.
 */
package com.talsano.mysticheroes.google.network.response.achievement;

import com.talsano.mysticheroes.google.network.dto.AchievementDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResGetAchievement extends DtoResponse {
    public List<AchievementDataDto> AchievementList;
    public List<AchievementDataDto> DailyMissionList;
    public List<AchievementDataDto> WeeklyMissionList;
    public List<AchievementDataDto> EventList;
}
