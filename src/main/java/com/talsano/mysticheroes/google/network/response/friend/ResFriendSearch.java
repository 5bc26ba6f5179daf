/*
 * Response holding one friend search result in a public field read by the caller.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResFriendSearch extends DtoResponse {
	public FriendDataDto FriendData;
}
