/*
 * Holds the new guild's data and the user's basic data returned when a guild is created, without
 * applying either to client state.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildCreate extends DtoResponse
{
    public GuildInfoDto GuildData;
    public UserBasicDataDto UserBasicData;
}
