/*
 * Claims a mail's reward. setMailReward sends the current user ID, the mail index, and a log
 * location derived from that index. Replies are read into ResUpdateMailBoxRewardGive.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateMailBoxRewardGive;

import java.util.HashMap;

public class MailRewardRequest extends BaseRequest implements DtoRequestable {
    public MailRewardRequest() {
        request_do = RequestCode.MAIL_REWARD;
    }

    public void setMailReward(int mIndex) {
        jsonMap = new HashMap<>();
        jsonMap.put("userID", UserResources.getUid());
        jsonMap.put("mIndex", mIndex);
        // The log tag is built from the same index, so mIndex 42 gives "MAIL_42".
        jsonMap.put("LogLocation", "MAIL_" + mIndex);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateMailBoxRewardGive();
    }
}
