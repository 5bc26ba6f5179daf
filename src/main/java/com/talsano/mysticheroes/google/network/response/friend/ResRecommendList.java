/*
 * Response holding recommended friends; the list starts empty, so callers get an empty list when
 * deserialization puts no value there.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResRecommendList extends DtoResponse {
	public ArrayList<FriendDataDto> FriendRecommendList = new ArrayList<FriendDataDto>();
}
