/*
 * Opens a guild event of a given kind. The int EventCode is the only parameter, and
 * ResGuildEventOpen is supplied as the response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventOpen;

public class GuildEventOpenRequest extends BaseRequest implements EntityProvider {
    public GuildEventOpenRequest(int EventCode) {
        // Takes an int EventCode, unlike the enter, cancel and end-combat requests, which take a
        // long EventSN.
        put("EventCode",EventCode);
        request_do = RequestCode.GUILD_EVENT_OPEN;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildEventOpen();
    }
}
