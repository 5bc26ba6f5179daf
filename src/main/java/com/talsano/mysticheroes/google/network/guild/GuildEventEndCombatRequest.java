/*
 * Reports the end of a guild event combat: the event's EventSN and an IsCleared value go into the
 * request, and ResGuildEventEndCombat is supplied as the response object.
 */
package com.talsano.mysticheroes.google.network.guild;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildEventEndCombat;

public class GuildEventEndCombatRequest extends BaseRequest implements EntityProvider {
    UserBasicDataDto userBasicData;
    public GuildEventEndCombatRequest(long EventSN, int IsCleared) {
        put("EventSN",EventSN);
        // IsCleared is sent as an int rather than a boolean, so callers pass the numeric value the
        // server expects.
        put("IsCleared",IsCleared);
        request_do = RequestCode.GUILD_EVENT_END_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResGuildEventEndCombat();
    }
}
