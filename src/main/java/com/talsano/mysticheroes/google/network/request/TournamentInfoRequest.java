/*
 * Asks for tournament information under TOURNAMENT_INFO_DATA. The body holds only the current
 * user's ID, which is read in the constructor, and the reply is read into ResTournamentInfoData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResTournamentInfoData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class TournamentInfoRequest extends BaseRequest implements DtoRequestable {

    public TournamentInfoRequest() {
        request_do = RequestCode.TOURNAMENT_INFO_DATA;
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResTournamentInfoData();
    }


}
