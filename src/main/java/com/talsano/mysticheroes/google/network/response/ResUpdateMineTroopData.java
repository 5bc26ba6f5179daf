/*
 * Carries only the integer executeResult returned for a mine troop data update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateMineTroopData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
