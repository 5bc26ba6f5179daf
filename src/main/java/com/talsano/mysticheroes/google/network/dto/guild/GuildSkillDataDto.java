/*
 * Identifies one guild skill by type and code, along with its current level.
 */
package com.talsano.mysticheroes.google.network.dto.guild;

public class GuildSkillDataDto {

	public int GuildSkillType; 
	public int GuildSkillCode;  
	public int GuildSkillLevel;
	
}
