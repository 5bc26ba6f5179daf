/*
 * Gson-mapped int matrix under the key dataSet, plus an int option.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class UserRankingDataDto {

	@SerializedName("dataSet")
	public int[][] dataSet;
	
	@SerializedName("dataOption")
	public int dataOption;
}
