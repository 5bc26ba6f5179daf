/*
 * Requests the guild list starting from a given GuildSN with an order value, and supplies a
 * ResGuildList as the response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildList;

public class GuildListRequest extends BaseRequest implements EntityProvider {
    public GuildListRequest(long StartGuildSN, int Request) {
        // The parameter names differ from the keys: StartGuildSN is sent under GuildSN, and
        // Request under Order. The second constructor argument is therefore the order value.
        put("GuildSN",StartGuildSN);
        put("Order",Request);
        request_do = RequestCode.GUILD_LIST;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildList();
    }
}
