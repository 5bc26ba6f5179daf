/*
 * Carries only the integer executeResult returned for a world boss battle update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateWorldBossBattleData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
