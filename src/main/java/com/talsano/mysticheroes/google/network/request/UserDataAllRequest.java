/*
 * Builds the request for all of a user's data from a caller-supplied map, and supplies UserDataAll
 * as the response object.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.UserDataAll;

import java.util.Map;

public class UserDataAllRequest extends BaseRequest implements DtoRequestable {
	public UserDataAllRequest(Map<String, Object> map) {
		// The map is kept by reference, not copied, before the request code is set.
		super(map);
		request_do = RequestCode.USER_DATA_ALL;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new UserDataAll();
	}
}
