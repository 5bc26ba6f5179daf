/*
 * Fetches guild event information with no parameters: the constructor sets only the request code,
 * and getDtoResponse returns a new ResGuildEventInfo.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventInfo;

public class GuildEventInfoRequest extends BaseRequest implements EntityProvider {
    public GuildEventInfoRequest() {
        // No parameters are put, so this code is the only thing this class adds to the request.
        request_do = RequestCode.GUILD_EVENT_INFO;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildEventInfo();
    }
}
