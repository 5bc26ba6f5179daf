/*
 * Builds a request tagged with RequestCode.MAIL_LIST from a mail type and a mail serial number. It
 * pairs the request with a new ResMailList response object.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.mail.ResMailList;

public class MailListRequest extends BaseRequest implements EntityProvider {
    /**
     * Both arguments are stored as given under MailType and MailSN, and the serial keeps its long
     * type.
     */
    public MailListRequest(int a_nFromMailType, long a_nFromMailSN) {
        put("MailType", a_nFromMailType);
        put("MailSN", a_nFromMailSN);
        this.request_do = RequestCode.MAIL_LIST;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailList();
    }
}
