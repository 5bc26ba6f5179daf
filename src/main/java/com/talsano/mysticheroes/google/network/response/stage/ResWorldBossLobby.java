/*
 * World-boss lobby reply whose setData copies the lobby data into static fields of WorldBossCanvas
 * and then stamps when they were received.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.arena.WorldBossCanvas;
import com.talsano.mysticheroes.google.network.dto.stage.WorldBassLobbyDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.util.TimeUtils2;

public class ResWorldBossLobby extends DtoResponse {
	
	WorldBassLobbyDataDto WorldBossLobbyData;

	@Override
	public void setData() {	
		WorldBossCanvas.entranceCount = WorldBossLobbyData.EntranceCount;
		WorldBossCanvas.dungeonOpenType = WorldBossLobbyData.WorldBossMode;
		WorldBossCanvas.selectedIndex = WorldBossLobbyData.TotalCount;
		WorldBossCanvas.remainSeconds = WorldBossLobbyData.LeftTime;
		WorldBossCanvas.maxEntranceCount = WorldBossLobbyData.MaxEntranceCount;
		WorldBossCanvas.chargeCost = WorldBossLobbyData.ConsumedCrystalForCharge;

		// The cast applies before the modulo, so whole seconds from TimeUtils2.currentMillis are
		// cut to their last six digits, from 0 to 999999; for example, 1234567890 seconds gives
		// 567890.
		WorldBossCanvas.timeOffset = (int) (TimeUtils2.currentMillis() / 1000L) % 1000000;
	}
}
