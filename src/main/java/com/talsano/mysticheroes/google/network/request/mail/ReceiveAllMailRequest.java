/*
 * Builds a request tagged with RequestCode.MAIL_RECEIVE_ALL that takes no parameters. Nothing is
 * put, so only the request code identifies it.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.mail.ResMailReceiveAllItem;

public class ReceiveAllMailRequest extends BaseRequest implements EntityProvider {
    public ReceiveAllMailRequest() {
        this.request_do = RequestCode.MAIL_RECEIVE_ALL;
    }
    /**
     * Each call returns a new ResMailReceiveAllItem as the response object.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResMailReceiveAllItem();
    }
}
