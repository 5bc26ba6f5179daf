/*
 * Holds the guilds found by a search together with HasMore, an int flag. The list starts empty
 * rather than null.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildListDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildSearch  extends DtoResponse
{
    public ArrayList<GuildListDto> GuildList;
    public int HasMore;

    public ResGuildSearch()
    {
        GuildList = new ArrayList<GuildListDto>();
    }
}
