/*
 * Carries the player's own arena ranking and the list of target rankings as public fields. Its
 * constructor and setData add no behavior of their own.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.RankingDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaEnter extends DtoResponse {
    public RankingDataDto RankingData;
    public List<RankingDataDto> TargetRankingList;

    public ResArenaEnter()  {
        super();
    }


    @Override
    public void setData() {
    }

}
