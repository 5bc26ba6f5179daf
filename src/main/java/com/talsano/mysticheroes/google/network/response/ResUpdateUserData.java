/*
 * Carries only the integer executeResult returned for a user data update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateUserData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
