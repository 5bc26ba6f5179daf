/*
 * Carries the same member fields as GuildMemberDataDto except the login date.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildRequestMemberDataDto {

	public int UserSN;
	public String NickName;
	
	public int CharCode;
	public int Level;
	
	public int GuildAuth;
	
	public int IsGuildAttendance;
	
	public int AccumulatedGuildPoint;
	
}
