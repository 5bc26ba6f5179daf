/*
 * Asks for the mine battle history list under MINE_HISTORY_DATA. The body holds only the current
 * user's ID, which is read in the constructor, and the reply is read into ResMineHistoryData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResMineHistoryData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class MineHistoryListRequest extends BaseRequest implements DtoRequestable {
    public MineHistoryListRequest() {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.MINE_HISTORY_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMineHistoryData();
    }
}
