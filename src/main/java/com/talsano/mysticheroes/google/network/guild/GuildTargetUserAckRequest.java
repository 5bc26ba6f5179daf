/*
 * Sends the GUILD_TARGET_USER_ACK call for one user, given by the int TargetUserSN, and supplies a
 * plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildTargetUserAckRequest extends BaseRequest implements EntityProvider {
    public GuildTargetUserAckRequest(int TargetUserSN) {
        // The check, kick and plain target-user requests take the same single parameter, so only
        // the request code tells them apart.
        put("TargetUserSN",TargetUserSN);
        request_do = RequestCode.GUILD_TARGET_USER_ACK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
