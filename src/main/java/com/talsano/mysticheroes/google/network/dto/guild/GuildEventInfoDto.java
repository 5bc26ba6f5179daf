/*
 * Describes one guild event with its host, code and status; the constructor presets IsCleared and
 * ClearCount to -1, so a value never filled in reads -1 rather than 0.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildEventInfoDto {
	
	public long EventSN;
	
	public int HostMemberSN;
	public String HostMemberNickName;
	
	public int EventCode;
	
	public int EventStatus;

	public int IsCleared;
	public int ClearCount;

	public GuildEventInfoDto() {
		IsCleared = -1;
		ClearCount = -1;
	}
	
}
