/*
 * Reports the outcome of an arena fight. The constructor sends the mode, the opponent's serial and
 * order numbers, the result flag, the replay seed and the two replay strings. getDtoResponse
 * supplies a ResArenaEndCombat for the reply.
 */
package com.talsano.mysticheroes.google.network.request.stage;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResArenaEndCombat;

public class ArenaEndCombatRequest extends BaseRequest implements EntityProvider
{
    public ArenaEndCombatRequest(int arenaMode, int targetUserSN, int targetOrderNo, int isVictory, int replaySeedValue, String attackReplayData, String defenseReplayData)
    {
        put("ArenaMode", arenaMode);
        put("TargetUserSN", targetUserSN);
        put("TargetOrderNo", targetOrderNo);
        // IsVictory is an int, not a boolean, so callers pass a numeric flag.
        put("IsVictory", isVictory);
        put("ReplaySeedValue", replaySeedValue);
        // Both replay strings are passed on as given; the constructor does not check them for
        // null.
        put("AttackReplayData", attackReplayData);
        put("DefenseReplayData", defenseReplayData);

        request_do = RequestCode.ARENA_END_COMBAT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResArenaEndCombat();
    }
}
