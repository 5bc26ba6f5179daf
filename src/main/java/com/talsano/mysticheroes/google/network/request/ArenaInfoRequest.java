/*
 * Builds the arena info request with the current user's ID in its payload, and supplies
 * ResArenaInfoData as the empty response object to fill.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaInfoData;

import java.util.HashMap;

public class ArenaInfoRequest extends BaseRequest implements DtoRequestable {
	public ArenaInfoRequest() {
		super();
		this.jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		request_do = RequestCode.ARENA_INFO;
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResArenaInfoData();
	}
}
