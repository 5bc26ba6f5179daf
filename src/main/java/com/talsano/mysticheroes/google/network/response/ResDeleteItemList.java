/*
 * Holds an int array executeResult mapped from the same-named JSON key.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResDeleteItemList extends DtoResponse {

	@SerializedName ("executeResult")
	public int[] executeResult;

}
