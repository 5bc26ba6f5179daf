/*
 * Marks one mail as read. The constructor sets the request code, and setMailRead fills the map
 * with the current user ID and the mail index. Replies are read into ResUpdateMailBoxIsRead.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateMailBoxIsRead;

import java.util.HashMap;

public class MailReadRequest extends BaseRequest implements DtoRequestable {
    public MailReadRequest() {
        request_do = RequestCode.MAIL_READ;
    }

    public void setMailRead(int mIndex) {
        // A new map each call, holding just these two keys.
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("mIndex", mIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateMailBoxIsRead();
    }
}
