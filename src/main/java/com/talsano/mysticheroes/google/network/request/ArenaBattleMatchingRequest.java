/*
 * Builds the arena matching request, whose payload holds the current user's ID, and supplies
 * ResArenaBattleMatchingData as the empty object to fill from the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaBattleMatchingData;

import java.util.HashMap;

public class ArenaBattleMatchingRequest extends BaseRequest implements DtoRequestable {
	public ArenaBattleMatchingRequest() {
		super();
		this.jsonMap = new HashMap<String, Object>();
		// The ID is read once, here, so the payload keeps whatever UserResources returned at
		// construction even if it changes before sending.
		jsonMap.put("userID", UserResources.getUid());
		request_do = RequestCode.ARENA_BATTLE_MATCHING;
	}
	
	@Override
	public DtoResponse getDtoResponse() {
		return new ResArenaBattleMatchingData();
	}
}
