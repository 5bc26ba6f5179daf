/*
 * Builds a request tagged with RequestCode.MAIL_DELETE that carries one mail serial number under
 * the key MailSN.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class MailDeleteRequest extends BaseRequest implements EntityProvider {
    public MailDeleteRequest(long a_nFromMailSN) {
        // The long serial is stored unchanged under MailSN, with no range or zero check here.
        put("MailSN", a_nFromMailSN);
        this.request_do = RequestCode.MAIL_DELETE;
    }

    /**
     * Returns a plain base DtoResponse rather than a mail-specific subclass.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
