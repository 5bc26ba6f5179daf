/*
 * Carries the integer executeResult code the server returns for an arena history insert.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertArenaHistoryData extends DtoResponse {
	@SerializedName("executeResult")
	public int executeResult;
	
}
