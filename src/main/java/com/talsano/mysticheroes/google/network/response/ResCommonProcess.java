/*
 * Adds one int executeResult, mapped from the JSON key of the same name.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResCommonProcess extends DtoResponse {

	@SerializedName ("executeResult")
	public int executeResult;

}
