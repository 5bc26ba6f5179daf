/*
 * Requests troop data. The constructor fills the map with the current user ID and sets the request
 * code. Replies are read into ResTroopData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTroopData;

import java.util.HashMap;

public class TroopDataRequest extends BaseRequest implements DtoRequestable {


    public TroopDataRequest() {
        // The user ID is read when the object is built, not at send time.
        jsonMap = new HashMap<String,Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.TROOP_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTroopData();
    }
}
