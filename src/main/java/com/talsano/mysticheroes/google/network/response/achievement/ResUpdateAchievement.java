/*
 * Returns the achievements that a progress update changed, as a list of the same DTO type that is
 * sent for updates.
 */
package com.talsano.mysticheroes.google.network.response.achievement;

import com.talsano.mysticheroes.google.network.dto.AchievementSendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResUpdateAchievement extends DtoResponse {
    public List<AchievementSendDataDto> ModifiedAchievementList;

}
