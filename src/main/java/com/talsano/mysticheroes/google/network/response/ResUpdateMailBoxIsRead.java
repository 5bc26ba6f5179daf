/*
 * Carries only the integer executeResult returned when a mailbox entry is marked read.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateMailBoxIsRead extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
