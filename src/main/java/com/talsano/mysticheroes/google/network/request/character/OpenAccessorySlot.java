/*
 * Puts one character serial number under "CharSN" and sets the open-accessory-slot request code,
 * then supplies a ResOpenAccessorySlot. No slot index is sent, so only the character is
 * identified.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResOpenAccessorySlot;

/**
 * 악세서리 슬롯 오픈.
 */
public class OpenAccessorySlot extends BaseRequest implements EntityProvider {
    public OpenAccessorySlot(long char_sn) {
        put("CharSN", char_sn);
        // The request code is set after the only put, the same order every parameterised request
        // here follows.
        this.request_do = RequestCode.OPEN_ACCESSORY_SLOT;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResOpenAccessorySlot();
    }
}
