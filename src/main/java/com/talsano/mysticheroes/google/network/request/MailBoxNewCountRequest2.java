/*
 * Builds its parameter map in the constructor with only the current user ID, and sets no request
 * code of its own. Replies are read into ResMailBoxNewCountData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResMailBoxNewCountData;

import java.util.HashMap;

public class MailBoxNewCountRequest2 extends BaseRequest {
    public MailBoxNewCountRequest2() {
        // The user ID is read once at construction, so a later change is not reflected.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailBoxNewCountData();
    }
}
