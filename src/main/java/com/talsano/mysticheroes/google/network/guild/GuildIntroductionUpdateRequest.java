/*
 * Updates a guild's introduction text, which is the one parameter sent. getDtoResponse supplies a
 * plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class GuildIntroductionUpdateRequest extends BaseRequest implements EntityProvider {
    public GuildIntroductionUpdateRequest(String GuildIntroduction) {
        // Uses the same GuildIntroduction key as GuildCreateRequest, so both calls send the text
        // under one name.
        put("GuildIntroduction",GuildIntroduction);
        request_do = RequestCode.GUILD_INTRODUCTION_UPDATE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
