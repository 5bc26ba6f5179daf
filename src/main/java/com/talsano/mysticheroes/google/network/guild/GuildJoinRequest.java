package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildJoinRequest extends BaseRequest implements EntityProvider {
    /**
     * Asks to join the guild named by its long GuildSN; the master sees it in the join request list.
     */
    public GuildJoinRequest(long GuildSN) {
        put("GuildSN",GuildSN);
        request_do = RequestCode.GUILD_JOIN_REQUEST;
    }

    /**
     * Returns only the base DtoResponse.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
