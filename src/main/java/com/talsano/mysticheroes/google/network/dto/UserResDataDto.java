/*
 * Uses the same JSON keys as UserRankingDataDto, but dataSet holds longs, so larger values fit.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class UserResDataDto {
	
	@SerializedName("dataSet")
	public long[][] dataSet;
	
	@SerializedName("dataOption")
	public int dataOption;
}
