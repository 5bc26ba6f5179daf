/*
 * Carries only the integer executeResult returned for a troop data update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateTroopData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
