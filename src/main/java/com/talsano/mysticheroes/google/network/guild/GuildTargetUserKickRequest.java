/*
 * Sends the guild kick call for the user given by TargetUserSN, its only parameter, and supplies a
 * plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildTargetUserKickRequest extends BaseRequest implements EntityProvider {
    public GuildTargetUserKickRequest(int TargetUserSN) {
        put("TargetUserSN",TargetUserSN);
        // The parameter is identical to ack and check, so this code alone selects kick over them.
        request_do = RequestCode.GUILD_TARGET_USER_KICK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
