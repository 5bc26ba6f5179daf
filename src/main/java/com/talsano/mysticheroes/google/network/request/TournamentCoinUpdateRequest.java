/*
 * Builds the tournament coin update request; setTournamentCoin fills its payload with the current
 * user's ID and the coin value, and ResUpdateTournamentCoin receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTournamentCoin;

import java.util.HashMap;

public class TournamentCoinUpdateRequest extends BaseRequest implements DtoRequestable {
    public TournamentCoinUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_TOURNAMENT_COIN;
    }

    public void setTournamentCoin(int tournamentCoin) {
        // A new map on each call means only the last value set is sent.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("tournamentCoin", tournamentCoin);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTournamentCoin();
    }
}
