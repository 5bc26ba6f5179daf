/*
 * Searches guilds using both a GuildSN and a GuildName, putting each under its own key, and
 * supplies a ResGuildSearch as the response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildSearch;

public class GuildSearchRequest extends BaseRequest implements EntityProvider {
    public GuildSearchRequest(long GuildSN, String GuildName) {
        // Both values are sent on every request, so a caller searching by name alone still has to
        // pass some GuildSN.
        put("GuildSN",GuildSN);
        put("GuildName",GuildName);
        request_do = RequestCode.GUILD_SEARCH;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildSearch();
    }
}
