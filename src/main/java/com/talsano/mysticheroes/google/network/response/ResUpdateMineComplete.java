/*
 * Carries only the integer executeResult returned for a mine completion request.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateMineComplete extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
