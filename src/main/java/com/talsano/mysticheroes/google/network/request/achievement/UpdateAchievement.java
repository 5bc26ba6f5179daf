/*
 * Stores a list of AchievementSendDataDto entries supplied by the caller under one key and sets
 * the update request code. Its getDtoResponse supplies a ResUpdateAchievement as the response
 * object.
 */
package com.talsano.mysticheroes.google.network.request.achievement;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.AchievementSendDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.achievement.ResUpdateAchievement;

import java.util.List;

public class UpdateAchievement extends BaseRequest implements EntityProvider {

    public UpdateAchievement(List<AchievementSendDataDto> achievementList) {
        // The list gets no null or empty check here, so whatever list is given, including an empty
        // one, goes to put as it is.
        put("AchievementList", achievementList);
        this.request_do = RequestCode.UPDATE_ACHIEVEMENT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateAchievement();
    }
}
