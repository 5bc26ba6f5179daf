/*
 * Puts the code of the character to summon and a list of material character indexes under two
 * keys, then sets the five-grade summon request code. Its getDtoResponse supplies a
 * ResSummon5GradeChar as the response object.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResSummon5GradeChar;

import java.util.List;

/**
 * 5성 영웅 소환.
 */
public class Summon5GradeChar extends BaseRequest implements EntityProvider {
    public Summon5GradeChar(int summons_char_code, List<CharIndexDto> materialCharSNList) {
        // summons_char_code is an int code, unlike the long serial numbers used for existing
        // characters. The material list goes under "MaterialCharSNList", the same key
        // CharGradeLevelUp and SummonTank use.
        put("SummonsCharCode", summons_char_code);
        put("MaterialCharSNList", materialCharSNList);
        this.request_do = RequestCode.SUMMON_5_GRADE_CHAR;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResSummon5GradeChar();
    }
}
