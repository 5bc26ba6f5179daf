/*
 * Sends a guild leave call with no parameters: the constructor only sets the request code, and
 * getDtoResponse supplies a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildLeaveRequest extends BaseRequest implements EntityProvider {
    public GuildLeaveRequest() {
        // No GuildSN is put, unlike the disband call, so this code alone marks the request.
        request_do = RequestCode.GUILD_LEAVE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
