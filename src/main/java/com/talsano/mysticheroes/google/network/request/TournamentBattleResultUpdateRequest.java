/*
 * Builds the tournament battle result update request, whose payload is filled by
 * setIncDecTournamentCoin with the user's ID and a coin amount, and supplies
 * ResUpdateTournamentBattleResult for the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTournamentBattleResult;

import java.util.HashMap;

public class TournamentBattleResultUpdateRequest extends BaseRequest implements DtoRequestable {
    public TournamentBattleResultUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_TOURNAMENT_BATTLE_RESULT;
    }

    public void setIncDecTournamentCoin(int incDecTournamentCoin) {
        // Replaces the whole map, so this must be called before sending, and any earlier put
        // entries are dropped.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("incDecTournamentCoin", incDecTournamentCoin);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTournamentBattleResult();
    }
}
