/*
 * Carries the roulette state for entering the roulette in one public field and applies nothing
 * locally.
 */
package com.talsano.mysticheroes.google.network.response.roulette;

import com.talsano.mysticheroes.google.network.dto.roulette.RouletteEnterDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResRouletteEnter extends DtoResponse {
    public RouletteEnterDto RouletteData;
}
