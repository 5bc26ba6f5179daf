/*
 * Builds a RequestCode.SEND_MAIL request from a receiver serial, mail type, nickname, title and
 * message, each under its own key. The reply is a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class SendMailRequest extends BaseRequest implements EntityProvider {
    /**
     * The receiver serial is an int here, unlike the long MailSN used by the other mail requests.
     * The strings are put unchanged, with no length or null check.
     */
    public SendMailRequest(int a_nFromReceiverSN, int a_nFromMailType, String a_szFromNickName, String a_szFromMailTitle, String a_szFromMailMessage) {
        put("ReceiverSN", a_nFromReceiverSN);
        put("MailType", a_nFromMailType);
        put("NickName", a_szFromNickName);
        put("MailTitle", a_szFromMailTitle);
        put("MailMessage", a_szFromMailMessage);
        this.request_do = RequestCode.SEND_MAIL;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new DtoResponse();
    }
}
