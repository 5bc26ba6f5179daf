/*
 * Gson-mapped record of a troop ID, its evolution and a count, each bound to its @SerializedName
 * key.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TroopDataLibrary {

	@SerializedName("troopID")
	public int troopID;
	
	@SerializedName("troopEvolution")
	public int troopEvolution;
	
	@SerializedName("troopCount")
	public int troopCount;
}
