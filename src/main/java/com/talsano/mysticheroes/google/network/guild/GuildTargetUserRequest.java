/*
 * Sends the GUILD_TARGET_USER call with one int TargetUserSN and supplies a plain DtoResponse,
 * matching the ack, check and kick requests in shape.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildTargetUserRequest extends BaseRequest implements EntityProvider {
    public GuildTargetUserRequest(int TargetUserSN) {
        put("TargetUserSN",TargetUserSN);
        request_do = RequestCode.GUILD_TARGET_USER;
    }

    @Override
    public DtoResponse getDtoResponse() {
        // There is no specialised response type, so the caller has only the base DtoResponse
        // fields.
        return new DtoResponse();
    }
}
