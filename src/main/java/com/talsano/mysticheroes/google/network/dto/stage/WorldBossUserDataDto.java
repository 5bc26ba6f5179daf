package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

/**
 * World boss ranking row that Gson fills from short JSON keys.
 */
public class WorldBossUserDataDto {
	@SerializedName("RN") public int RankNo;
	@SerializedName("CC") public int CharCode;
	@SerializedName("UL") public int Level;
	@SerializedName("USN") public int UserSN;
	@SerializedName("NN") public String NickName;
	@SerializedName("RR") public double RankRatio;
	@SerializedName("WBP") public int WorldBossPoint;
	/**
	 * This field has no SerializedName, so it is read under the plain key TotalUser rather than a
	 * short key.
	 */
	public int TotalUser;
}
