/*
 * Sends a GuildAuth value for the user given by TargetUserSN. Both ints are put under their own
 * keys, and a plain DtoResponse is supplied.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildTargetAuthRequest extends BaseRequest implements EntityProvider {
    public GuildTargetAuthRequest(int TargetUserSN, int GuildAuth) {
        // TargetUserSN is an int here, while the guild and event identifiers in these requests are
        // long.
        put("TargetUserSN",TargetUserSN);
        put("GuildAuth",GuildAuth);
        request_do = RequestCode.GUILD_TARGET_AUTH;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
