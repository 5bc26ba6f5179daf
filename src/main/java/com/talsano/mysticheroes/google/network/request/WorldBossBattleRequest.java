/*
 * Builds the world boss battle request; setWorldBossBattle fills a new payload with the current
 * user's ID, the boss ID and a type, and ResWorldBossBattleData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResWorldBossBattleData;

import java.util.HashMap;

public class WorldBossBattleRequest extends BaseRequest implements DtoRequestable {

	public WorldBossBattleRequest() {
		super();
		request_do = RequestCode.WORLD_BOSS_BATTLE;
	}

	/**
	 * Three type values, 0, 1 and 2, for the type argument below.
	 */
	public static final int TYPE_ONE = 0;
	public static final int TYPE_TWO = 1;
	public static final int TYPE_THREE = 2;

	public void setWorldBossBattle(int worldBossID, int type) {
		jsonMap = new HashMap<String, Object>();
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("worldBossID", worldBossID);
		// type is sent as given and is not checked against the three constants.
		jsonMap.put("type", type);
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResWorldBossBattleData();
	}

}
