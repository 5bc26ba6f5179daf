/*
 * Holds one guild row with the same fields and constructor defaults as GuildDataDto: serial and
 * mark code -1, names empty, level and grade 1, counts 0, and RankNo left at 0.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildListDto {

	public long GuildSN;

	public String GuildName;
	public String GuildMasterNickName;
	
	public int GuildMarkCode;
	public int GuildLevel;
	
	public int GuildGradeLevel;
	
	public int RankNo;
	public int AccumulatedGuildPoint;
	
	public int GuildMemberCount;

	public GuildListDto() {
		GuildSN = -1;
		GuildName = "";
		GuildMasterNickName = "";
		GuildMarkCode = -1;
		GuildLevel = 1;
		GuildGradeLevel = 1;
		AccumulatedGuildPoint = 0;
		GuildMemberCount = 0;
	}
}
