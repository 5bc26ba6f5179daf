/*
 * Fetches guild skill information with no parameters and supplies a ResGuildSkillInfo.
 * GuildSkillUpdateRequest is the call that sends skill data back.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildSkillInfo;

public class GuildSkillInfoRequest extends BaseRequest implements EntityProvider {
    public GuildSkillInfoRequest() {
        // Only the code is set here, so an instance carries no guild-specific data.
        request_do = RequestCode.GUILD_SKILL_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildSkillInfo();
    }
}
