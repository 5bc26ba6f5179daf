/*
 * Puts a character code and a list of material character indexes under two keys, sets the tank
 * summon request code, and supplies a ResSummonTank. The payload has the same shape as
 * Summon5GradeChar except for the key the code is stored under.
 */
package com.talsano.mysticheroes.google.network.request.character;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.EntityProvider;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResSummonTank;

import java.util.List;

/**
 * 탱커형 영웅 소환.
 */
public class SummonTank extends BaseRequest implements EntityProvider {
    public SummonTank(int char_code, List<CharIndexDto> materialCharSnList) {
        put("CharCode", char_code);
        // The material list is passed on as given, with no null or empty check.
        put("MaterialCharSNList", materialCharSnList);
        this.request_do = RequestCode.SUMMON_TANK;
    }
    @Override
    public DtoResponse getDtoResponse() {
        return new ResSummonTank();
    }
}
