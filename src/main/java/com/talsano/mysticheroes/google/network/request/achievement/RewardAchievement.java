/*
 * Packs an achievement's code, type and level under three fixed keys and sets the reward request
 * code. Its getDtoResponse supplies a ResRewardAchievement as the response object.
 */
package com.talsano.mysticheroes.google.network.request.achievement;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.achievement.ResRewardAchievement;

public class RewardAchievement extends BaseRequest implements EntityProvider {

    public RewardAchievement(int achievement_code, int achievement_type, int achievement_level) {
        // The key strings such as "AchievementCode" must stay exactly as written, because the
        // values are stored under those names. None of the three int arguments is range-checked
        // here.
        put("AchievementCode", achievement_code);
        put("AchievementType", achievement_type);
        put("AchievementLevel", achievement_level);
        this.request_do = RequestCode.REWARD_ACHIEVEMENT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResRewardAchievement();
    }
}
