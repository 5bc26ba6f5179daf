/*
 * Sends a guild event call for one EventSN and supplies only the plain DtoResponse.
 * GuildEventEnterRequest puts the same parameter but pairs it with a ResGuildEventEnter response.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildEventRequest extends BaseRequest implements EntityProvider {
    public GuildEventRequest(long EventSN) {
        put("EventSN",EventSN);
        request_do = RequestCode.GUILD_EVENT;;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
