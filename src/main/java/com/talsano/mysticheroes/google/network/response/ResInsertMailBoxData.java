/*
 * Holds the integer result code returned after a mail box insert.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertMailBoxData extends DtoResponse {
	
	@SerializedName("executeResult")
	public int executeResult;
}
