/*
 * Asks for the new-mail count under MAIL_BOX_NEW_COUNT_DATA. The body holds only the current
 * user's ID, which is read once in the constructor, and the reply is read into
 * ResMailBoxNewCountData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResMailBoxNewCountData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class MailBoxNewCountRequest extends BaseRequest implements DtoRequestable {
    public MailBoxNewCountRequest() {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.MAIL_BOX_NEW_COUNT_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailBoxNewCountData();
    }
}
