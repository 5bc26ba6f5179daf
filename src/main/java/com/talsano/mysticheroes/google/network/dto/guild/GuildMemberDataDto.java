/*
 * Describes one guild member, with the login date as a string, the member's role in GuildAuth and
 * an int attendance flag.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildMemberDataDto {

	public int UserSN;
	public String NickName;
	public String LoginDate;

	public int CharCode;
	public int Level;

	public int GuildAuth; //1이면 길마
	
	public int IsGuildAttendance;
	
	public int AccumulatedGuildPoint; //공헌도 
	
}
