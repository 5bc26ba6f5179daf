/*
 * Describes the guild attendance call, which sends no parameters of its own: the constructor only
 * sets the inherited request code, and getDtoResponse supplies a ResGuildAttendance.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildAttendance;

public class GuildAttendanceRequest extends BaseRequest implements EntityProvider {
    public GuildAttendanceRequest() {
        request_do = RequestCode.GUILD_ATTENDANCE;
    }

    @Override
    public DtoResponse getDtoResponse() {
        // Created anew on every call and never cached.
        return new ResGuildAttendance();
    }
}
