/*
 * Fetches friend troop give data for the current user; the payload is just the user id.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResFriendTroopGiveData;

import java.util.HashMap;

public class FriendTroopGiveRequest extends BaseRequest implements DtoRequestable {

	public FriendTroopGiveRequest() {
		super();

		// The user id is captured when the request is constructed, not when it is sent.
		jsonMap = new HashMap<String, Object>();

		jsonMap.put("userID", UserResources.getUid());

		request_do = RequestCode.FRIEND_TROOP_GIVE_DATA;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResFriendTroopGiveData();
	}
	
}
