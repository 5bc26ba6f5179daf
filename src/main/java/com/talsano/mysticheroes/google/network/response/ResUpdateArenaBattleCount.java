/*
 * Carries only the integer executeResult the server returns for an arena battle count update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateArenaBattleCount extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
