/*
 * Summarizes one guild for display; the constructor presets values so that any field the incoming
 * data leaves out still reads as unset: serial and mark code -1, names empty, level and grade 1,
 * point and member counts 0.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildDataDto {

	public long GuildSN;

	public String GuildName;
	public String GuildMasterNickName;
	
	public int GuildMarkCode;
	public int GuildLevel;
	
	public int GuildGradeLevel;
	
	public int RankNo;
	public int AccumulatedGuildPoint;
	
	public int GuildMemberCount;

	/**
	 * RankNo is not assigned here, so it keeps Java's default of 0.
	 */
	public GuildDataDto() {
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
