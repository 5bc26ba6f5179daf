/*
 * Puts a character serial number, a level-up mode and a list of material character indexes under
 * three keys, then sets the grade level-up request code. Its getDtoResponse supplies a
 * ResCharGradeLevelUp.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResCharGradeLevelUp;

import java.util.List;

/**
 * 캐릭터 승급.
 */
public class CharGradeLevelUp extends BaseRequest implements EntityProvider {
    public CharGradeLevelUp(long char_sn, int level_up_mode, List<CharIndexDto> materialCharSnList) {
        put("CharSN", char_sn);
        // level_up_mode is stored as a raw int, and this class does not define which values it may
        // take.
        put("LevelUpMode", level_up_mode);
        // The key is "MaterialCharSNList" even though the list holds CharIndexDto entries. The key
        // string must stay exactly as written.
        put("MaterialCharSNList", materialCharSnList);
        this.request_do = RequestCode.CHAR_GRADE_LEVEL_UP;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResCharGradeLevelUp();
    }
}
