/*
 * Cancels a guild event given its EventSN, the single parameter put into the request.
 * getDtoResponse hands back a plain DtoResponse because no specialised response class is used
 * here.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildEventCancelRequest extends BaseRequest implements EntityProvider {
    public GuildEventCancelRequest(long EventSN) {
        put("EventSN",EventSN);
        request_do = RequestCode.GUILD_EVENT_CANCEL;

    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
