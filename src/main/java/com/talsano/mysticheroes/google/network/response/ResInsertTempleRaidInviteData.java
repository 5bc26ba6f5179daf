/*
 * Holds the integer result code returned after a temple raid invite insert.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertTempleRaidInviteData extends DtoResponse {
	@SerializedName("executeResult")
	public int executeResult;
	
}
