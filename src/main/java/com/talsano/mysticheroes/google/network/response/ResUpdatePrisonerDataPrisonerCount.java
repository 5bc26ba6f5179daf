/*
 * Carries only the integer executeResult returned for a prisoner count update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdatePrisonerDataPrisonerCount extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
