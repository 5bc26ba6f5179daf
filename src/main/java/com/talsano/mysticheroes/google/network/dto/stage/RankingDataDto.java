package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

/**
 * Ranking row read from short JSON keys that are identical to ArenaUserDataDto's, with the same
 * field names and types, so one payload fills either class.
 */
public class RankingDataDto {
	@SerializedName("UL") public int Level;
	@SerializedName("CC") public int CharCode;
	@SerializedName("UT") public int UserType;
	/**
	 * The user number is an int here, while mail serials are longs.
	 */
	@SerializedName("USN") public int UserSN;
	@SerializedName("NN") public String NickName;
	@SerializedName("RN") public int RankNo;
	@SerializedName("AP") public int ArenaPoint;
	@SerializedName("VC") public int VictoryCount;
	@SerializedName("DC") public int DefeatCount;
	@SerializedName("CVC") public int ContinualVictoryCount;
	@SerializedName("RR") public double RankRatio;
}
