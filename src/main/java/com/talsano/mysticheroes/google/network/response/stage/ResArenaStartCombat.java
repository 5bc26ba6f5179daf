/*
 * Carries an arena EntranceCount in a package-private field, with no logic.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResArenaStartCombat extends DtoResponse {
    int EntranceCount;
}
