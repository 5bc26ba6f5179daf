/*
 * Carries only the integer executeResult returned for a stage score update.
 */
package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

public class ResUpdateUserStageScoreData extends DtoResponse {

	@SerializedName("executeResult")
	public int executeResult;

}
