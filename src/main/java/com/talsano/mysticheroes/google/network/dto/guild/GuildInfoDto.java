/*
 * Holds the full detail of one guild, including master, experience, attendance, win and loss
 * counts, and introduction and notice text. The constructor sets GuildSN to -1 and GuildExp and
 * GuildLevel to 0, unlike GuildListDto, which starts the level at 1; every other field keeps Java
 * defaults, so its strings start null.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildInfoDto {

	public long GuildSN;

	public String GuildName;
	public String GuildMasterNickName;
	public int GuildMasterSN;
	
	public int GuildMarkCode;
	public int GuildLevel;
	
	public int GuildGradeLevel;
	public int GuildExp;
	
	public int RankNo;
	public int AccumulatedGuildPoint;
	
	public int GuildAttendanceCount;
	public int GuildMemberCount;
	
	public int GuildVictoryCount;
	public int GuildDefeatCount;
	
	public String GuildIntroduction;
	public String GuildNotice;

	public GuildInfoDto() {
		GuildSN = -1;
		GuildExp = 0;
		GuildLevel = 0;
	}
	
}
