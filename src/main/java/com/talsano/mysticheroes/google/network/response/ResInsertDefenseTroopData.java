/*
 * Holds the integer result code the server returns after a defense troop insert.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertDefenseTroopData extends DtoResponse {
	@SerializedName("executeResult")
	public int executeResult;
}
