/*
 * Initializes temple data. The constructor fills the map with the current user ID and sets the
 * request code, so no setter is needed. Replies are read into ResUpdateTempleInitData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTempleInitData;

import java.util.HashMap;

public class TempleInitRequest extends BaseRequest implements DtoRequestable {
    public TempleInitRequest() {
        // The user ID is read at construction time.
        jsonMap = new HashMap<String,Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.TEMPLE_INIT;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTempleInitData();
    }
}
