/*
 * Gson-mapped pair of a world boss ID and an int open time.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class WorldBossOpenDataDto {
	
	@SerializedName("worldBossID")
	public int worldBossID;
	
	@SerializedName("openTime")
	public int openTime;

}
