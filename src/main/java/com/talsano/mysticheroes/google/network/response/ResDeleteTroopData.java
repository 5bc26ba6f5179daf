/*
 * Holds one int executeResult mapped from the same-named JSON key.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResDeleteTroopData extends DtoResponse {

	@SerializedName ("executeResult")
	public int executeResult;

}
