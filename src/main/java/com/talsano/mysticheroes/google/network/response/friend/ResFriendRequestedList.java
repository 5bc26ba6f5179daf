/*
 * Response holding the requested-friend list in a public ArrayList; setData is not overridden
 * here.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResFriendRequestedList extends DtoResponse {
	public ArrayList<FriendDataDto> FriendRequestedList;
}
