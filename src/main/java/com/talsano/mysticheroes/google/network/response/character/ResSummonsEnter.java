/*
 * Carries a list of SummonedCharCodeDto entries returned for the summons-enter request and adds no
 * setData override.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.talsano.mysticheroes.google.network.dto.character.SummonedCharCodeDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResSummonsEnter extends DtoResponse {
    public List<SummonedCharCodeDto> SummonedCharCodeList;
}
