package com.talsano.mysticheroes.google.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a mine history insert, carrying only the execute result.
 */
public class ResInsertMineHistoryData extends DtoResponse {
	@SerializedName("executeResult")
	public int executeResult;
	
}
