/*
 * Response holding the friendship list; setData is not overridden here.
 */
package com.talsano.mysticheroes.google.network.response.friend;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResFriendShip extends DtoResponse {
	/**
	 * Gson maps the JSON key friendshipList, with a lower-case first letter, onto this list.
	 */
	@SerializedName("friendshipList")  
	public ArrayList<FriendDataDto> friendshipList;
}
