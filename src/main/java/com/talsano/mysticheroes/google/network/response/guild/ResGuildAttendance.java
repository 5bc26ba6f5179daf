/*
 * Carries the guild data returned for attendance and does not override setData, so it applies
 * nothing itself.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildAttendance extends DtoResponse
{
	public GuildInfoDto GuildData;
}
