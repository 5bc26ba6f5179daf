/*
 * Carries the recommended-user list in one public field, which starts as an empty ArrayList rather
 * than null.
 */
package com.talsano.mysticheroes.google.network.response.recommend;

import com.talsano.mysticheroes.google.network.dto.recommend.RecommendedUserListDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResRecommendedUserList extends DtoResponse {
    public ArrayList<RecommendedUserListDto> RecommendedUserList = new ArrayList<RecommendedUserListDto>();
}
