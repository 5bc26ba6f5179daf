/*
 * World-boss combat-start reply exposing only the public EntranceCount field.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResWorldBossStartCombat extends DtoResponse {
	public int EntranceCount;

}
