package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Endless trip ranking row keyed by field name. Its field names and types match
 * EndlessTripRankingDataDto, so the same JSON fills both.
 */
public class ETRankingDataDto {
	public int UserSN;
	public int Level;
	public int CharCode;
	public int UserType;
	public String NickName;
	public int RankNo;
	public double RankRatio;
	public int EndlessTripPoint;
}
