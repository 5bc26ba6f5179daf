/*
 * Requests a temple raid by raid index alone. setRaidIndex sends no user ID, and the constructor
 * only sets the request code. Replies are read into ResTempleRaidData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTempleRaidData;

import java.util.HashMap;

public class TempleRaidRequest extends BaseRequest implements DtoRequestable {
    public TempleRaidRequest() {
        request_do = RequestCode.TEMPLE_RAID;
    }

    public void setRaidIndex(int rIndex) {
        // Holds just the rIndex key.
        jsonMap = new HashMap<>();
        jsonMap.put("rIndex", rIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTempleRaidData();
    }
}
