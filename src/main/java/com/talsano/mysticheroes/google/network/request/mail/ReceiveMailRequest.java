/*
 * Builds a request tagged with RequestCode.MAIL_RECEIVE for one mail, identified by its serial
 * number. Its response object is a ResMailReceiveItem.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.mail.ResMailReceiveItem;

public class ReceiveMailRequest extends BaseRequest implements EntityProvider {
    public ReceiveMailRequest(long a_nFromMailSN) {
        // Uses the same MailSN key and long type as the delete and list requests.
        put("MailSN", a_nFromMailSN);
        this.request_do = RequestCode.MAIL_RECEIVE;
    }

    /**
     * Returns a new ResMailReceiveItem on each call.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailReceiveItem();
    }
}
