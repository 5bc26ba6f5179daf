/*
 * Holds one list of guilds together with HasMore, an int flag. The guild list starts empty rather
 * than null.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildListDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildList extends DtoResponse
{
    public ArrayList<GuildListDto> GuildList;
    public int HasMore;

    public ResGuildList()
    {
        GuildList = new ArrayList<GuildListDto>();
    }
}
