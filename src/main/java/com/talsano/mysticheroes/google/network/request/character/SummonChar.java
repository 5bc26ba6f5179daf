/*
 * Puts a character code and an item serial number under two keys and sets the individual summon
 * request code. Its getDtoResponse supplies a ResSummonChar as the response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResSummonChar;

/**
 * 캐릭터 개별 소환.
 */
public class SummonChar extends BaseRequest implements EntityProvider {
    public SummonChar(int char_code, long item_sn) {
        put("CharCode", char_code);
        // The item serial is a long and the character code is an int. Callers must keep the
        // argument order, because both are plain numbers.
        put("ItemSN", item_sn);
        this.request_do = RequestCode.SUMMON_CHAR;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResSummonChar();
    }
}
