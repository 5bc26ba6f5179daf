/*
 * Wraps the player's own arena ranking and the full ranking list. Both are package-private and
 * exposed only through the two getters, and setData changes nothing.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.ArenaUserDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaRankingInfo extends DtoResponse {
    ArenaUserDataDto RankingData;
    List<ArenaUserDataDto> RankingList;

    @Override
    public void setData() {
    }

    public ArenaUserDataDto getArenaUserDataDto(){
        return RankingData;
    }
    public List<ArenaUserDataDto> getArenaRankingList(){
        return RankingList;
    }
}
