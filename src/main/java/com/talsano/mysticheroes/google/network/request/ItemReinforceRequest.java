/*
 * Sends item reinforcement results. setItemReinforce fills the parameter map with the current user
 * ID, the item index, and the reinforcement exp and level exactly as the caller passes them.
 * Replies are read into ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class ItemReinforceRequest extends BaseRequest implements DtoRequestable {
    public ItemReinforceRequest() {
        request_do = RequestCode.ITEM_REINFORCE;
    }

    public void setItemReinforce(int iIndex, int itemReinforceExp, int itemReinforceLevel) {
        // Values are stored as given, with no range check here.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("itemReinforceExp", itemReinforceExp);
        jsonMap.put("itemReinforceLevel", itemReinforceLevel);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
