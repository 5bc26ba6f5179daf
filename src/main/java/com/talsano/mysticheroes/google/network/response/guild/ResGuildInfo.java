/*
 * Holds one guild's data.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildInfoDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGuildInfo extends DtoResponse
{
    public GuildInfoDto GuildData;

    public ResGuildInfo()
    {
        // An empty GuildInfoDto is created here, so GuildData is not null by default.
        GuildData = new GuildInfoDto();
    }
}
