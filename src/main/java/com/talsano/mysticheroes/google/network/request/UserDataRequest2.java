/*
 * Fetches user data for a given user id, answered by ResUserData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserData;

import java.util.HashMap;

public class UserDataRequest2 extends BaseRequest implements DtoRequestable {

	public UserDataRequest2() {
		super();
		request_do = RequestCode.USER_DATA;
	}
	
	/**
	 * Takes the id from the caller rather than from UserResources, so the id sent is whatever is
	 * passed; calling it again replaces the map.
	 */
	public void setUserId(String userId) {
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", userId);
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResUserData();
	}
}
