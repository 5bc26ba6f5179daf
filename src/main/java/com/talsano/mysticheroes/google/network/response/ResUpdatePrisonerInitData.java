/*
 * Carries only the integer executeResult returned for a prisoner init data update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdatePrisonerInitData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
