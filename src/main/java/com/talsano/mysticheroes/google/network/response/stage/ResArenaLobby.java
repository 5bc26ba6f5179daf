/*
 * Copies arena lobby entries into ArenaScreen's static fields. An entry with ArenaMode 0 fills the
 * main entrance counts, the charge cost and hasEntered. An entry with any other mode fills the sub
 * entrance counts and pendingStart.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.ArenaScreen;
import com.talsano.mysticheroes.google.network.dto.stage.ArenaLobbyDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResArenaLobby extends DtoResponse {


    List<ArenaLobbyDto> ArenaLobbyDataList;

    public ResArenaLobby(){
        super();
    }
    @Override
    public void setData() {

        // The list must be non-null. If two entries share a mode, the later one overwrites the
        // earlier one's values.
        ArenaLobbyDto data;
        for (int i = 0; i < ArenaLobbyDataList.size(); i++) {
            data = ArenaLobbyDataList.get(i);

            // This is reset on every pass, so arenaMode is 0 after the loop whenever the list has
            // entries.
            ArenaScreen.arenaMode = 0;
            if (data.ArenaMode == 0) {
                ArenaScreen.entranceCountMain = data.EntranceCount;
                ArenaScreen.maxEntranceMain = data.MaxEntranceCount;
                ArenaScreen.hasEntered = true;
                ArenaScreen.chargeCost=data.ConsumedCrystalForCharge;

                // For example, an entry with ArenaMode 0 and IsActivation 0 leaves hasEntered
                // false, and any other IsActivation value leaves it true.
                if(data.IsActivation == 0){
                    ArenaScreen.hasEntered = false;
                }

            } else {
                ArenaScreen.entranceCountSub = data.EntranceCount;
                ArenaScreen.maxEntranceSub = data.MaxEntranceCount;
                ArenaScreen.pendingStart = true;
                if(data.IsActivation == 0){
                    ArenaScreen.pendingStart = false;
                }

            }
        }

    }

}
