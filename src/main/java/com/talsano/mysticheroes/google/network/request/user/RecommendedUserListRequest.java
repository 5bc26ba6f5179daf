/*
 * Builds a request tagged with RequestCode.RECOMMENDED_USER_LIST that takes no parameters. It is
 * paired with a ResRecommendedUserList response object.
 */
package com.talsano.mysticheroes.google.network.request.user;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.recommend.ResRecommendedUserList;

public class RecommendedUserListRequest extends BaseRequest implements EntityProvider {
    public RecommendedUserListRequest() {
        this.request_do = RequestCode.RECOMMENDED_USER_LIST;
    }

    /**
     * Returns a fresh ResRecommendedUserList on each call, so no list is kept between requests.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResRecommendedUserList();
    }
}
