/*
 * Builds a request that carries no parameters and only sets its request code. Its getDtoResponse
 * supplies a ResGetAchievement as the response object paired with it.
 */
package com.talsano.mysticheroes.google.network.request.achievement;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.achievement.ResGetAchievement;

/**
 * 업적 정보 가져오는 통신
 */
public class GetAchievement extends BaseRequest implements EntityProvider {

    public GetAchievement() {
        // No put calls come before this line, so request_do is the only state this constructor
        // sets.
        this.request_do = RequestCode.GET_ACHIEVEMENT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGetAchievement();
    }

}
