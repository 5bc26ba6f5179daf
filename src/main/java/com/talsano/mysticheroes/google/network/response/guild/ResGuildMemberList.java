/*
 * Holds a guild's member list. It starts as an empty list, so callers can iterate it without a
 * null check when nothing replaces it.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildMemberList extends DtoResponse
{
    public ArrayList<GuildMemberDataDto> GuildMemberList;

    public ResGuildMemberList()
    {
        GuildMemberList = new ArrayList<GuildMemberDataDto>();
    }
}
