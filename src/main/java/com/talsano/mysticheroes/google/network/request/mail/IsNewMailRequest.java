/*
 * Describes a request tagged with RequestCode.IS_NEW_MAIL that carries no parameters. Its response
 * object is a ResIsNewMail.
 */
package com.talsano.mysticheroes.google.network.request.mail;

import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResIsNewMail;

public class IsNewMailRequest extends BaseRequest implements EntityProvider {
    public IsNewMailRequest() {
        this.request_do = RequestCode.IS_NEW_MAIL;
    }
    /**
     * Returns a fresh ResIsNewMail on every call, so no response state is shared between calls.
     */
    @Override
    public DtoResponse getDtoResponse() {
        return new ResIsNewMail();
    }
}
