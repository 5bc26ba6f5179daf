/*
 * Sends a guild disband call for the guild given by GuildSN, its only parameter. getDtoResponse
 * supplies the plain base DtoResponse because no specialised response class is attached.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildDisbandRequest extends BaseRequest implements EntityProvider {
    public GuildDisbandRequest(long GuildSN) {
        put("GuildSN",GuildSN);
        request_do = RequestCode.GUILD_DISBAND;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
