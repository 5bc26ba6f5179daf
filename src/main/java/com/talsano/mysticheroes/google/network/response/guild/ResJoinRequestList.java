/*
 * Holds the pending requests to join the guild. The list starts empty, so it can be iterated
 * without a null check when nothing replaces it.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildRequestMemberDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResJoinRequestList extends DtoResponse
{
    public ArrayList<GuildRequestMemberDataDto> GuildJoinRequestList;

    public ResJoinRequestList()
    {
        GuildJoinRequestList = new ArrayList<GuildRequestMemberDataDto>();
    }
}
