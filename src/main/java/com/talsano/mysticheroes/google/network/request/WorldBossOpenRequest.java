/*
 * Builds the world boss open request, whose payload starts out empty, and supplies
 * ResWorldBossOpenData as the response object.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResWorldBossOpenData;

import java.util.HashMap;

public class WorldBossOpenRequest extends BaseRequest implements DtoRequestable {

	public WorldBossOpenRequest() {
		super();
		request_do = RequestCode.WORLD_BOSS_OPEN;
	}

	public void clearParams() {
		// With this empty map, the non-debug path of makeJsonString sends just UIndex and
		// SessionID; without this call the map stays null and gets no fields added.
		jsonMap = new HashMap<String, Object>();
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResWorldBossOpenData();
	}
}
