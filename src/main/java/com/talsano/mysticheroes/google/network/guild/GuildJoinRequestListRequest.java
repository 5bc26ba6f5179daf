/*
 * Fetches the guild's join request list without any parameters, and pairs the call with a
 * ResJoinRequestList response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResJoinRequestList;

public class GuildJoinRequestListRequest extends BaseRequest implements EntityProvider {
    public GuildJoinRequestListRequest() {
        request_do = RequestCode.GUILD_JOIN_REQUEST_LIST;
    }

    @Override
    public DtoResponse getDtoResponse() {
        // Returns ResJoinRequestList, a class without the Guild prefix that the sibling response
        // types here carry.
        return new ResJoinRequestList();
    }
}
