/*
 * Carries only the integer executeResult returned for a temple priest count update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateTempleDataPriestCount extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
