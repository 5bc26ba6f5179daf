/*
 * Requests entry into one guild event, named by its EventSN. It pairs the call with a
 * ResGuildEventEnter response object, built fresh on each getDtoResponse call.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventEnter;

public class GuildEventEnterRequest extends BaseRequest implements EntityProvider {
    public GuildEventEnterRequest(long EventSN) {
        // EventSN is the only parameter, and the cancel, end-combat and plain event requests use
        // the same key.
        put("EventSN",EventSN);
        request_do = RequestCode.GUILD_EVENT_ENTER;;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildEventEnter();
    }
}
