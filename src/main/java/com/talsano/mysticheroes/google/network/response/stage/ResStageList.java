/*
 * Stage-list reply whose setData hands the completed stages and the current stage status to the
 * shared BattleStageManager.
 */
package com.talsano.mysticheroes.google.network.response.stage;

import com.talsano.mysticheroes.google.network.dto.stage.CompletedStageDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.dto.stage.StageStatusDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.List;

public class ResStageList extends DtoResponse {
	
	List<CompletedStageDataDto> CompletedStageList;
	public StageStatusDto StageStatus;
	List<DeckChar> DeckCharList;
	
	@Override
	public void setData() {
		// Both values go in one initStageInfo call, so the manager gets the list and the status
		// together.
		BattleStageManager.getInstance().initStageInfo(CompletedStageList, StageStatus);
	}

}
