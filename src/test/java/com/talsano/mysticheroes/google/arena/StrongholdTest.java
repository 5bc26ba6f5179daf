package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.MineUserTroopDetailDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.DeckChar;
import com.talsano.mysticheroes.google.network.request.MineHistoryRequest;
import com.talsano.mysticheroes.google.network.response.ResMineBattleMatchingData;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;

import java.util.ArrayList;

import org.junit.Test;

/** The stronghold (MineCanvas): its defence arrangement and the record of a raid on a rival. */
public class StrongholdTest {

	@Test
	public void theDefenceArrangementOffersItsTenSlotsBeforeAnythingIsSaved() {
		BattleArrangement arrangement = BattleArrangement.getInstance();
		arrangement.setArrangement(new ArrayList<DeckChar>());
		BattleArrangement.savedRaidArrangement = null;
		arrangement.selectTroopList(BattleArrangement.TYPE_CONTINUAL); // MineCanvas.showDefenceSetupUI
		assertEquals(10, arrangement.currentTroops.size());
		for (int i = 0; i < 10; i++)
			assertEquals(-1, arrangement.currentTroops.get(i).characterCode);
	}

	@Test
	public void aRaidOnAMatchedRivalIsRecordedWithThatRivalsDefence() {
		new Gson().fromJson("{\"mineBattleMatchingDataList\":[{\"userID\":\"rival-9004\",\"UIndex\":9004,\"accumulateMining\":500,"
				+ "\"mineTroopDetailDataList\":[{\"troopIndex\":0,\"troopID\":151,\"troopLevel\":5,\"troopEvolution\":1}],"
				+ "\"mineTowerDetailDataList\":[],\"mineMinionDetailDataList\":[]}]}", ResMineBattleMatchingData.class).setData();
		MineUserTroopDetailDataDto rival = UserData.MINE_BATTLE_ENEMY_LIST.get(0);
		for (int win = 0; win < 2; win++) { // as BattleScreen.onBattleEnd sends it
			MineHistoryRequest history = new MineHistoryRequest();
			history.setBattleInfo(win, "me", rival.userID, 7, win * rival.accumulateMining);
			history.setDefenseData(rival.mineTroopDetailDataList, rival.mineMinionDetailDataList, rival.mineTowerDetailDataList);
			JsonObject sent = JsonParser.parseString(history.makeJsonString()).getAsJsonObject();
			assertEquals(win, sent.get("battleResult").getAsInt());
			assertEquals("rival-9004", sent.get("defenserID").getAsString());
			assertEquals(win * 500, sent.get("plunderAmount").getAsInt());
			assertEquals(151, sent.getAsJsonArray("mineDefenseTroopDataList").get(0).getAsJsonObject().get("troopID").getAsInt());
			assertTrue(sent.getAsJsonArray("mineDefenseTowerDataList").size() == 0);
		}
	}
}
