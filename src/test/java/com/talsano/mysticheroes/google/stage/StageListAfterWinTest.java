package com.talsano.mysticheroes.google.stage;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.network.response.stage.ResStageList;

import org.junit.Test;

/**
 * The stage list a story win asks for again (BattleScreen.onBattleEnd, queued after the end) is read at the map's difficulty
 * (normal 0; StageInfoScreen.startBattle no longer overwrites it with LevelTable's 1-based one): the won stage comes out clear.
 */
public class StageListAfterWinTest {

	@Test
	public void theListAnswerAfterAWinMarksTheWonStageClear() {
		BattleStageManager.selectedDifficulty = BattleStageManager.currentDifficulty = 0; // as BattleMapScreen.buildBattleMap sets them
		BattleStageManager.setSelectedCityID(0);
		new Gson().fromJson("{\"CompletedStageList\":[{\"SN\":1,\"OSCIN\":3}],\"StageStatus\":{\"LastStageNo\":1}}", ResStageList.class).setData();
		BattleStageManager.StageInfo first = BattleStageManager.getInstance().getStageInfo(0);
		assertEquals(BattleStageManager.StageInfo.STATE_CLEAR, first.state);
		assertEquals(3, first.starNum);
		assertEquals(BattleStageManager.StageInfo.STATE_CLOSED, BattleStageManager.getInstance().getStageInfo(1).state); // buildStageList opens it
		assertEquals(1, BattleStageManager.lastStageID);
	}
}
