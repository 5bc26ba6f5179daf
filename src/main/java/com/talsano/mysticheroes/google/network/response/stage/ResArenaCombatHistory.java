/*
 * Wraps the arena combat history list, which is package-private and exposed through
 * getArenaCombatHistoryList. setData is empty, so applying the reply changes no state.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.ArenaCombatHistoryListDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaCombatHistory extends DtoResponse {
    List<ArenaCombatHistoryListDto> ArenaCombatHistoryList;
    public ResArenaCombatHistory(){
        super();
    }

    @Override
    public void setData() {

    }

    public List<ArenaCombatHistoryListDto> getArenaCombatHistoryList() {
        return ArenaCombatHistoryList;
    }
}
