package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Earlier ranking row with a type code, points, rank and a double rank ratio.
 */
public class PrevRankingDataDto {
	public int RankingType;
	public int UserSN;
	public String NickName;
	public int RankingPoint;
	public int RankNo;
	public double RankRatio;
}
