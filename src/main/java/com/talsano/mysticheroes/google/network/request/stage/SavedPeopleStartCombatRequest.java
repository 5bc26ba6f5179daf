/*
 * Starts a saved-people fight by sending the mode to savedPeopleStartCombat.do;
 * ResSavedPeopleStartCombat takes the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleStartCombat;

public class SavedPeopleStartCombatRequest extends BaseRequest implements EntityProvider
{
    public SavedPeopleStartCombatRequest(int mode)
    {
        // The key is Mode, not ArenaMode or DungeonMode as in the other requests.
        put("Mode", mode);
        request_do = "savedPeopleStartCombat.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSavedPeopleStartCombat();
    }
}
