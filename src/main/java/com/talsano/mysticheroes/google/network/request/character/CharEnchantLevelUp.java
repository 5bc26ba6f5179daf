/*
 * Stores a character serial number and a list of material item counts under two keys and sets the
 * enchant level-up request code. Its getDtoResponse supplies a ResCharEnchantLevelUp as the
 * response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;

import java.util.List;

/**
 * 캐릭터 강화.
 */
public class CharEnchantLevelUp extends BaseRequest implements EntityProvider {
    public CharEnchantLevelUp(long char_sn, List<ItemCountDataDto> materialItemCountList) {
        // The material list is put before "CharSN". Neither value is validated here, so an empty
        // or null list passes through as given.
        put("MaterialItemCountList", materialItemCountList);
        put("CharSN", char_sn);
        this.request_do = RequestCode.CHAR_ENCHANT_LEVEL_UP;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResCharEnchantLevelUp();
    }
}
