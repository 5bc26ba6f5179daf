package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

public class StageMissionManagerTest {

	private final StageMissionManager manager = StageMissionManager.getInstance();

	private StageMissionManager.StageEntry stageWith(int kind, int value) {
		StageMissionManager.StageEntry entry = manager.new StageEntry();
		entry.missions = new ArrayList<>();
		StageMissionManager.MissionCondition condition = manager.new MissionCondition();
		condition.kind = kind;
		condition.value = value;
		entry.missions.add(condition);
		return entry;
	}

	@After
	public void reset() {
		StageMissionManager.stageMode = StageMissionManager.MODE_NORMAL;
		GameConfig2.killCount = 0;
		GameConfig2.currentLevel = 0;
		GameConfig2.battleStartTime = 0;
		GameConfig2.battleEndTime = 0;
	}

	@Test
	public void missionLimitsFailOnlyWhenExceeded() {
		StageMissionManager.stageMode = StageMissionManager.MODE_NORMAL;
		StageMissionManager.StageEntry killLimit = stageWith(64, 5);
		GameConfig2.killCount = 5;
		assertTrue(manager.isConditionMet(killLimit));
		GameConfig2.killCount = 6;
		assertFalse(manager.isConditionMet(killLimit));

		StageMissionManager.StageEntry levelLimit = stageWith(8, 20);
		GameConfig2.currentLevel = 20;
		assertTrue(manager.isConditionMet(levelLimit));
		GameConfig2.currentLevel = 21;
		assertFalse(manager.isConditionMet(levelLimit));

		// Time limits are given in seconds and compared with the battle's milliseconds.
		StageMissionManager.StageEntry timeLimit = stageWith(32, 60);
		GameConfig2.battleStartTime = 1000;
		GameConfig2.battleEndTime = 61000;
		assertTrue(manager.isConditionMet(timeLimit));
		GameConfig2.battleEndTime = 61001;
		assertFalse(manager.isConditionMet(timeLimit));
	}

	@Test
	public void specialMissionStagesAlwaysPass() {
		StageMissionManager.stageMode = StageMissionManager.MODE_SPECIAL;
		GameConfig2.killCount = 99;
		assertTrue(manager.isConditionMet(stageWith(64, 1)));
	}
}
