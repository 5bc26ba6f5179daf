/*
 * Asks for item data under ITEM_DATA. The body holds only the current user's ID, which is read
 * once in the constructor, and the reply is read into ResItemData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResItemData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class ItemRequest extends BaseRequest implements DtoRequestable {
    public ItemRequest() {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.ITEM_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResItemData();
    }
}
