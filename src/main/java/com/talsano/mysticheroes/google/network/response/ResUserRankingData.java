/*
 * Holds a ranking response with resultData, a top-level dataOption and myRank; setData only prints
 * resultData.dataOption and stores nothing.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.UserRankingDataDto;
import com.google.gson.annotations.SerializedName;

public class ResUserRankingData extends DtoResponse {

	@SerializedName("resultData")
	public UserRankingDataDto resultData;

	@SerializedName("dataOption")
	public int dataOption;

	@SerializedName("myRank")
	public UserRankingDataDto myRank;

	@Override
	public void setData() {
		System.out.println("## resultData.dataOption=" + resultData.dataOption);
	}

}
