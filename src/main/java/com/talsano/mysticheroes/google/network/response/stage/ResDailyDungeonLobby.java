/*
 * Carries the daily dungeon lobby data in one public field. The constructor only calls super, and
 * no setData logic is added.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.DailyDungeonLobbyDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResDailyDungeonLobby extends DtoResponse {

    public DailyDungeonLobbyDataDto DailyDungeonLobbyData;

    public ResDailyDungeonLobby(){
        super();
    }
}
