/*
 * Updates the temple's priest count. setPriestCount fills the map with the current user ID, a
 * count type and the count itself. The constructor sets only the request code, and replies are
 * read into ResUpdateTempleDataPriestCount.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTempleDataPriestCount;

import java.util.HashMap;

public class PriestCountRequest extends BaseRequest implements DtoRequestable {
    public PriestCountRequest() {
        request_do = RequestCode.PRIEST_COUNT;
    }

    public void setPriestCount(int priestCountType, int priestCount) {
        // Replaced on each call, so only the latest count is sent.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("priestCountType", priestCountType);
        jsonMap.put("priestCount", priestCount);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTempleDataPriestCount();
    }
}
