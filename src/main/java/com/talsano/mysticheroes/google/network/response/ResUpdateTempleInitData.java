/*
 * Carries only the integer executeResult returned for a temple init data update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateTempleInitData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
