/*
 * Sends the mode and wave number to savedPeopleEndCombatAndReward.do in a single call and expects
 * a ResSavedPeopleEndCombatAndReward in reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResSavedPeopleEndCombatAndReward;

public class SavedPeopleEndCombatAndRewardRequest extends BaseRequest implements EntityProvider
{
    public SavedPeopleEndCombatAndRewardRequest(int mode, int waveNo)
    {
        // The mode goes under the plain key Mode, the same key SavedPeopleStartCombatRequest uses.
        put("Mode", mode);
        put("WaveNo", waveNo);

        request_do = "savedPeopleEndCombatAndReward.do";
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResSavedPeopleEndCombatAndReward();
    }
}
