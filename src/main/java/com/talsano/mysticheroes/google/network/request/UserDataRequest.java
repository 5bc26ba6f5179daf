/*
 * Builds the user data request; setUserID puts the given ID into a new payload map, and
 * ResUserData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserData;

import java.util.HashMap;

public class UserDataRequest extends BaseRequest implements DtoRequestable {
	public UserDataRequest() {
		super();
		request_do = RequestCode.USER_DATA;
	}

	public void setUserID(String userID)
	{
		// This must run before sending, since the constructor leaves the payload map unset.
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", userID);
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResUserData();
	}
}
