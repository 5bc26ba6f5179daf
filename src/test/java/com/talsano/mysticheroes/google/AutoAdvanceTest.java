package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;

import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.effects.BattleUnit;

public class AutoAdvanceTest {

	/** Auto ON while the first enemy walks in within baseLine leaves the leader standing; once it falls and the gap opens, the per-frame auto play starts the advance (lane order 10). */
	@Test
	public void autoPlayAdvancesTheLeaderOnceTheGapOpens() throws Exception {
		GameConfig2 battle = GaugeLimitsTest.battle();
		battle.unitGroups = new HashMap<>();
		Field lanes = GameConfig2.class.getDeclaredField("lanes");
		lanes.setAccessible(true);
		lanes.set(battle, new HashMap<>());
		battle.initUnitLists();
		battle.unitAnimator = new AIManager(battle);
		GameConfig2.soundManager = SoundManager.getInstance();
		BattleUnit leader = (BattleUnit) GaugeLimitsTest.bare(BattleUnit.class);
		leader.x = 2270;
		leader.laneState = battle.getUnitLayer(GameConfig2.bossId);
		battle.getUnitList(GameConfig2.bossId).add(leader);
		GameConfig2.heroes = new BattleUnit[] {leader, null};
		GameConfig2.baseLine = 460;
		GameConfig2.frontlineX[1] = 2579;
		battle.setAutoPlay(true, 99);
		battle.updateDragState();
		assertFalse(leader.isAdvancing);
		GameConfig2.frontlineX[1] = 2810;
		battle.updateDragState();
		assertTrue(leader.isAdvancing);
		assertEquals(10, leader.laneState.moveType);
	}
}
