/*
 * Holds an EntranceCount for starting a daily dungeon combat, with no logic.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResDailyDungeonStartCombat extends DtoResponse {
    public int EntranceCount;
}
