/*
 * Carries only the integer executeResult returned for a mailbox reward give request.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateMailBoxRewardGive extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
