package com.talsano.mysticheroes.google.network.dto.stage;

/**
 * Guild raid ranking row with damage held as an int, keyed by field name.
 */
public class GuildRaidRankingDataDto {
	public int RankNo;
	public String NickName;
	public int Level;
	public int CharCode;
	public int DamageValue;
}
