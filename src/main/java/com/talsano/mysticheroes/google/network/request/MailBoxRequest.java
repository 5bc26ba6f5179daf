/*
 * Asks for mailbox contents under MAIL_BOX_DATA. The body holds only the current user's ID, which
 * is read once in the constructor, and the reply is read into ResMailBoxData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResMailBoxData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class MailBoxRequest extends BaseRequest implements DtoRequestable {
    public MailBoxRequest() {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.MAIL_BOX_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailBoxData();
    }
}
