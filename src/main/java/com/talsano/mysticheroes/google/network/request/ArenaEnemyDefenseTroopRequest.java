/*
 * Builds a request for an arena opponent's defense troop, carrying the current user's ID and the
 * opponent index given by the caller, and supplies ResArenaEnemyDefenseTroopData for the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaEnemyDefenseTroopData;

import java.util.HashMap;

public class ArenaEnemyDefenseTroopRequest extends BaseRequest implements DtoRequestable {
	public ArenaEnemyDefenseTroopRequest(int opponentUIndex) {
		super();
		this.jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		// The key string is sent exactly as written, so changing its spelling changes the JSON
		// field name the server receives.
		jsonMap.put("OponentUIndex", opponentUIndex);
		request_do = RequestCode.ARENA_ENEMY_DEFENSE_TROOP;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResArenaEnemyDefenseTroopData();
	}
}
