/*
 * Carries only the integer executeResult returned for an arena day reward time update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateArenaDayRewardTime extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
