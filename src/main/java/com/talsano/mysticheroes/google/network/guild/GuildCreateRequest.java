/*
 * Collects the four values for a new guild (name, mark code, notice and introduction) into one
 * guild-create call, and pairs it with a ResGuildCreate response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildCreate;

public class GuildCreateRequest extends BaseRequest implements EntityProvider {
    public GuildCreateRequest(String GuildName, int GuildMarkCode, String GuildNotice, String GuildIntroduction) {
        // Each argument is put under a key spelled like its parameter name. Renaming a parameter
        // leaves the request unchanged, but editing a key string changes what is sent.
        put("GuildName",GuildName);
        put("GuildMarkCode",GuildMarkCode);
        put("GuildNotice",GuildNotice);
        put("GuildIntroduction",GuildIntroduction);
        request_do = RequestCode.GUILD_CREATE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildCreate();
    }
}
