/*
 * Holds the integer executeResult code returned when a friend troop take is recorded.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResInsertFriendTroopTakeData extends DtoResponse {	
	@SerializedName("executeResult")
	public int executeResult;
	
}
