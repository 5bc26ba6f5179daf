/*
 * Holds the target deck characters returned for entering a guild event.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildEventEnterDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildEventEnter extends DtoResponse
{
	public ArrayList<GuildEventEnterDto> TargetDeckCharList;
	
	public ResGuildEventEnter()
	{
		// Starts empty, so the list is not null by default.
		TargetDeckCharList = new ArrayList<GuildEventEnterDto>();
	}
}
