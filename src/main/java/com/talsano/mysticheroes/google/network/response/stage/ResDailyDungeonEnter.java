/*
 * Carries a daily dungeon EntranceCount in a public field, with no logic.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResDailyDungeonEnter extends DtoResponse {
    public  int EntranceCount;
}
