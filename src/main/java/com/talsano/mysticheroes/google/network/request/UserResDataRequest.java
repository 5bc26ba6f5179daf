/*
 * Builds the user resource data request; setRankingParams puts six query values into a new payload
 * map, and ResUserResData receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUserResData;

import java.util.HashMap;

public class UserResDataRequest extends BaseRequest implements DtoRequestable {
    public UserResDataRequest() {
        super();
        request_do = RequestCode.USER_RES_DATA;
    }

    /**
     * All six values are sent as given; nothing here checks that start, end and count agree with
     * each other, and dataOption is the only long among them.
     */
    public void setRankingParams(long dataOption, String userID, int score, int start, int end, int count) {
        // Replacing the map means this must be the last payload change before sending.
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("dataOption", dataOption);
        jsonMap.put("userID", userID);
        jsonMap.put("score", score);
        jsonMap.put("start", start);
        jsonMap.put("end", end);
        jsonMap.put("count", count);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUserResData();
    }
}
