/*
 * Requests raid data for a caller-given user ID and raid index. Replies are read into
 * ResTempleRaidFriendData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTempleRaidFriendData;

import java.util.HashMap;

public class TempleRaidFriendRequest extends BaseRequest implements DtoRequestable {
    public TempleRaidFriendRequest() {
        request_do = RequestCode.TEMPLE_RAID_FRIEND;
    }

    public void setFriendRaid(String userID, int rIndex) {
        // The user ID is taken from the argument, not from UserResources.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", userID);
        jsonMap.put("rIndex", rIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTempleRaidFriendData();
    }
}
