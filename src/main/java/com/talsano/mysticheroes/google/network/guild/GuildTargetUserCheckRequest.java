/*
 * Sends the GUILD_TARGET_USER_CHECK call about one user, named by TargetUserSN, and supplies only
 * a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildTargetUserCheckRequest extends BaseRequest implements EntityProvider {
    public GuildTargetUserCheckRequest(int TargetUserSN) {
        // Built exactly like the ack request; the request code below is all that separates the
        // two.
        put("TargetUserSN",TargetUserSN);
        request_do = RequestCode.GUILD_TARGET_USER_CHECK;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
