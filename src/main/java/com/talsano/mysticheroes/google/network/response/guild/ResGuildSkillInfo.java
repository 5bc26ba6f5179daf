/*
 * Holds a guild's skill list. It starts as an empty list, so it can be iterated without a null
 * check when nothing replaces it.
 */
package com.talsano.mysticheroes.google.network.response.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class ResGuildSkillInfo extends DtoResponse
{
    public ArrayList<GuildSkillDataDto> GuildSkillList;
    public ResGuildSkillInfo()
    {
        GuildSkillList = new ArrayList<GuildSkillDataDto>();
    }

}
