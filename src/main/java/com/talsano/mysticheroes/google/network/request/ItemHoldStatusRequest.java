/*
 * Sets an item's hold status. setItemHoldStatus fills the map with only the item index and the
 * status value, and adds no user ID, unlike the other item requests here. Replies are read into
 * ResCommonProcess.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResCommonProcess;

import java.util.HashMap;

public class ItemHoldStatusRequest extends BaseRequest implements DtoRequestable {
    public ItemHoldStatusRequest() {
        request_do = RequestCode.ITEM_HOLD_STATUS;
    }

    public void setItemHoldStatus(int iIndex,int itemHoldStatus) {
        // A fresh map each call.
        jsonMap = new HashMap<>();
        jsonMap.put("iIndex", iIndex);
        jsonMap.put("itemHoldStatus", itemHoldStatus);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResCommonProcess();
    }
}
