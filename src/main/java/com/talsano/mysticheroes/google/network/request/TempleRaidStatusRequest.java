/*
 * Updates a raid's status with its index and the current challenger string, as given by the
 * caller. No user ID is added. Replies are read into ResTempleRaidStatus.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTempleRaidStatus;

import java.util.HashMap;

public class TempleRaidStatusRequest extends BaseRequest implements DtoRequestable {
    public TempleRaidStatusRequest() {
        request_do = RequestCode.TEMPLE_RAID_STATUS;
    }

    public void setRaidChallenger(int rIndex, String currentChallenger) {
        // A new map each call, so the challenger value is always the latest one passed.
        jsonMap = new HashMap<>();
        jsonMap.put("rIndex", rIndex);
        jsonMap.put("currentChallenger", currentChallenger);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTempleRaidStatus();
    }
}
