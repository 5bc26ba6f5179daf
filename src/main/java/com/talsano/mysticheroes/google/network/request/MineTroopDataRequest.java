/*
 * Sends a mine's troop setup. setMineTroopData fills the parameter map with the mode, the mining
 * rate and time, and the IDs, indexes and arrangement indexes of troops, minions and towers. It
 * also adds the client start time read from MineCanvas. Replies are read into
 * ResUpdateMineTroopData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.arena.MineCanvas;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateMineTroopData;

import java.util.HashMap;

public class MineTroopDataRequest extends BaseRequest implements DtoRequestable {
    public MineTroopDataRequest() {
        request_do = RequestCode.UPDATE_MINE_TROOP_DATA;
    }

    /**
     * The nine string parameters are put into the map exactly as passed, with no parsing or
     * validation here. Their format is whatever the caller builds, and each is sent under its own
     * key name.
     */
    public void setMineTroopData(int mode, int miningPerHour, int miningTime, String troopsID, String troopsIndex, String troopsArrangementIndex, String minionID,
                                 String minionIndex, String minionArrangementIndex, String towerID, String towerIndex,
                                 String towerArrangementIndex) {
        jsonMap = new HashMap<>();
        jsonMap.put("mode", mode);
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("miningPerHour", miningPerHour);
        jsonMap.put("miningTime", miningTime);
        // Read from the static MineCanvas field at the moment this setter runs, so it must already
        // hold the start time before the call; a later change is not picked up.
        jsonMap.put("clientMiningStartTime", MineCanvas.clientMiningStartTime);
        jsonMap.put("troopsID", troopsID);
        jsonMap.put("troopsIndex", troopsIndex);
        jsonMap.put("troopsArrangementIndex", troopsArrangementIndex);
        jsonMap.put("minionID", minionID);
        jsonMap.put("minionIndex", minionIndex);
        jsonMap.put("minionArrangementIndex", minionArrangementIndex);
        jsonMap.put("towerID", towerID);
        jsonMap.put("towerIndex", towerIndex);
        jsonMap.put("towerArrangementIndex", towerArrangementIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateMineTroopData();
    }
}
