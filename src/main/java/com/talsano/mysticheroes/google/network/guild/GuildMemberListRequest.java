/*
 * Requests the member list of the guild named by GuildSN, and supplies a ResGuildMemberList as the
 * response object, built new on every getDtoResponse call.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildMemberList;

public class GuildMemberListRequest extends BaseRequest implements EntityProvider {
    public GuildMemberListRequest(long GuildSN) {
        // This is the only parameter. A zero or unknown value is sent unchanged, since no check
        // happens here.
        put("GuildSN",GuildSN);
        request_do = RequestCode.GUILD_MEMBER_LIST;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildMemberList();
    }
}
