/*
 * Builds the arena data request with the current user's ID already in its payload, and supplies
 * ResArenaData as the empty response object to fill.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaData;

import java.util.HashMap;

public class ArenaDataRequest extends BaseRequest implements DtoRequestable {
	public ArenaDataRequest() {
		super();
		// The map is filled in the constructor, so this request needs no setter call before it is
		// sent.
		this.jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		request_do = RequestCode.ARENA_DATA;
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResArenaData();
	}
}
