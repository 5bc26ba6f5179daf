/*
 * Arena ranking row that Gson fills from two- and three-letter JSON keys. RankingDataDto uses the
 * same keys, field names and types, so one JSON row can fill either class.
 */
package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

public class ArenaUserDataDto {
	@SerializedName("UL") public int Level;
	@SerializedName("CC") public int CharCode;
	@SerializedName("UT") public int UserType;
	@SerializedName("USN") public int UserSN;
	@SerializedName("NN") public String NickName;
	@SerializedName("RN") public int RankNo;
	@SerializedName("AP") public int ArenaPoint;
	@SerializedName("VC") public int VictoryCount;
	@SerializedName("DC") public int DefeatCount;
	@SerializedName("CVC") public int ContinualVictoryCount;
	/**
	 * The only non-integer numeric field; it is read as a double.
	 */
	@SerializedName("RR") public double RankRatio;
}
