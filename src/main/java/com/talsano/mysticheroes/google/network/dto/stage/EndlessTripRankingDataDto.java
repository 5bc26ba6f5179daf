package com.talsano.mysticheroes.google.network.dto.stage;

import com.google.gson.annotations.SerializedName;

/**
 * Endless trip ranking row whose SerializedName values repeat the field names. Its JSON keys
 * therefore match the unannotated ETRankingDataDto, and renaming a field here leaves its key
 * unchanged.
 */
public class EndlessTripRankingDataDto {
	@SerializedName("RankNo") public int RankNo;
	@SerializedName("UserSN") public int UserSN;
	@SerializedName("NickName") public String NickName;
	@SerializedName("Level") public int Level;
	@SerializedName("CharCode") public int CharCode;
	@SerializedName("UserType") public int UserType;
	@SerializedName("RankRatio") public double RankRatio;
	@SerializedName("EndlessTripPoint") public int EndlessTripPoint;
	
}
