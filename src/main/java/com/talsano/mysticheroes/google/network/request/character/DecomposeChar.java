/*
 * Puts one character serial number under "CharSN" and sets the decompose request code. Its
 * getDtoResponse supplies a ResDecomposeChar as the response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResDecomposeChar;

/**
 * 캐릭터 분해.
 */
public class DecomposeChar extends BaseRequest implements EntityProvider {
    public DecomposeChar(long char_sn) {
        // The serial is a long, stored under the same "CharSN" key that the other character
        // requests here use.
        put("CharSN", char_sn);
        this.request_do = RequestCode.DECOMPOSE_CHAR;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResDecomposeChar();
    }

}
