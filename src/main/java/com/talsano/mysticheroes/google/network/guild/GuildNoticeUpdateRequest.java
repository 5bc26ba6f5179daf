/*
 * Replaces a guild's notice text with the string given, its only parameter, and supplies a plain
 * DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildNoticeUpdateRequest extends BaseRequest implements EntityProvider {
    public GuildNoticeUpdateRequest(String GuildNotice) {
        // The key matches the GuildNotice value sent by GuildCreateRequest, and the string is
        // passed to put without any check here.
        put("GuildNotice",GuildNotice);
        request_do = RequestCode.GUILD_NOTICE_UPDATE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
