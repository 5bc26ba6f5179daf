/*
 * Asks for the details of the guild chosen by the long GuildSN passed to the constructor, and
 * supplies a ResGuildInfo as the response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;

public class GuildInfoRequest extends BaseRequest implements EntityProvider {
    public GuildInfoRequest(long GuildSN) {
        // Uses the same key as the disband, member-list and search requests.
        put("GuildSN",GuildSN);
        request_do = RequestCode.GUILD_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildInfo();
    }
}
