/*
 * Asks the server for a mine battle opponent under MINE_BATTLE_MATCHING_DATA. setMatchingMode
 * fills a body holding the user ID and the chosen mode, and the reply is read into
 * ResMineBattleMatchingData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResMineBattleMatchingData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class MineBattleMatchingRequest extends BaseRequest implements DtoRequestable {

    public MineBattleMatchingRequest() {
        request_do = RequestCode.MINE_BATTLE_MATCHING_DATA;
    }

    /**
     * Each call puts a new map in jsonMap, so only the latest mode remains. The user ID is read at
     * this call.
     */
    public void setMatchingMode(int matchingMode) {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("matchingMode", matchingMode);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMineBattleMatchingData();
    }

}
