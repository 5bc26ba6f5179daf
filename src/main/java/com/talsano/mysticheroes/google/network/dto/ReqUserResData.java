/*
 * Builds a request that reports the local user's resources. The constructor sets the request code,
 * setParameter copies values from UserResources into a new jsonMap, and getDtoResponse returns a
 * ResUserResData. The body reflects local state at the moment setParameter is called.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserResData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ReqUserResData extends BaseRequest implements EntityProvider {
    public ReqUserResData() {
        request_do = RequestCode.USER_RES_DATA;
    }

    // both parameters are ignored; the values are read from the local user data
    public void setParameter(long option, long[][] values) {
        jsonMap = new HashMap<String, Object>();
        // The getUserData index is the only link between a key and a resource, so changing what an
        // index holds changes what its key sends.
        jsonMap.put("UserLevel", UserResources.getUserData(0));
        jsonMap.put("Gold", UserResources.getUserData(1));
        jsonMap.put("Diamond", UserResources.getUserData(2));
        jsonMap.put("Food", UserResources.getUserData(3));
        jsonMap.put("UserExp", UserResources.getUserData(4));
        jsonMap.put("UserIcon", UserResources.getUserData(6));
        jsonMap.put("SoulStoneGacha", UserResources.getUserData(13));
        // SimpleDateFormat uses the device's default time zone, so the same stored time formats
        // differently on devices in other zones.
        SimpleDateFormat dtSerKstDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // new Date reads the stored value as milliseconds since the epoch, and both gain-time keys
        // here are filled from index 7.
        jsonMap.put("FoodGainTime", dtSerKstDate.format(new Date(UserResources.getUserData(7))));
        jsonMap.put("TicketGainTime", dtSerKstDate.format(new Date(UserResources.getUserData(7))));
        jsonMap.put("StrongHoldScore", UserResources.getUserData(17));
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUserResData();
    }
}
