/*
 * Sends a list of GuildSkillDataDto entries as the guild's skill update. It supplies only a plain
 * DtoResponse, so no skill data comes back through a specialised type.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.ArrayList;

public class GuildSkillUpdateRequest extends BaseRequest implements EntityProvider {
    public GuildSkillUpdateRequest(ArrayList<GuildSkillDataDto> GuildSkillList) {
        // The list is the only parameter, and an empty list still produces a request.
        put("GuildSkillList",GuildSkillList);
        request_do = RequestCode.GUILD_SKILL_UPDATE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
