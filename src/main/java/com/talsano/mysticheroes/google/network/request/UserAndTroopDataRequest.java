/*
 * Builds the user and troop data request from a map the caller supplies, and supplies
 * UserAndTroopData for the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.UserAndTroopData;

import java.util.Map;

public class UserAndTroopDataRequest extends BaseRequest implements DtoRequestable {
	public UserAndTroopDataRequest(Map<String, Object> map) {
		// The caller's map becomes the payload itself, so fields added later by makeJsonString
		// land in that same map.
		super(map);
		request_do = RequestCode.USER_AND_TROOP_DATA;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new UserAndTroopData();
	}
}
