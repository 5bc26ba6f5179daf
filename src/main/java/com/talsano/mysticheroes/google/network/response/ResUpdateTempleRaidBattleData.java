/*
 * Carries only the integer executeResult returned for a temple raid battle update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateTempleRaidBattleData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
