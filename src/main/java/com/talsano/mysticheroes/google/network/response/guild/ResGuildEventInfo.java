/*
 * Holds the guild event list and a clear count. The list starts empty, and ClearCount, as an int
 * field, is 0 until something assigns it.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildEventInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildEventInfo extends DtoResponse
{
    public ArrayList<GuildEventInfoDto> GuildEventList;
    public int ClearCount;

    public ResGuildEventInfo()
    {
        GuildEventList = new ArrayList<GuildEventInfoDto>();
    }
}
