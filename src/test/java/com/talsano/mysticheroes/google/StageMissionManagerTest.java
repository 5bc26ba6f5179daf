/*
 * Checks isConditionMet on stages that each hold a single mission. The kill, hero-level and time
 * limits (kinds 64, 8 and 32) pass at the limit and fail one past it. A special-mode stage passes
 * even with a kill count far over its limit. The tests change static counters, and reset puts them
 * back after each test.
 */
package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.data.StaticData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

public class StageMissionManagerTest {

	private final StageMissionManager manager = StageMissionManager.getInstance();

	/**
	 * MissionCondition and StageEntry are inner classes, so they are made through manager.new.
	 */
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
		StaticData.chtArrangement[1][StaticData.LEVEL] = 1;
		GameConfig2.elapsedTimeMs = 0;
	}

	@Test
	public void missionLimitsFailOnlyWhenExceeded() {
		StageMissionManager.stageMode = StageMissionManager.MODE_NORMAL;
		// A kill limit of 5: 5 kills pass and 6 fail.
		StageMissionManager.StageEntry killLimit = stageWith(64, 5);
		GameConfig2.killCount = 5;
		assertTrue(manager.isConditionMet(killLimit));
		GameConfig2.killCount = 6;
		assertFalse(manager.isConditionMet(killLimit));

		StageMissionManager.StageEntry levelLimit = stageWith(8, 20);
		// The level is the troop's highest hero level, the time the battle's clock.
		StaticData.chtArrangement[1][StaticData.LEVEL] = 20;
		assertTrue(manager.isConditionMet(levelLimit));
		StaticData.chtArrangement[1][StaticData.LEVEL] = 21;
		assertFalse(manager.isConditionMet(levelLimit));

		// Time limits are given in seconds and compared with the battle's milliseconds.
		StageMissionManager.StageEntry timeLimit = stageWith(32, 60);
		GameConfig2.elapsedTimeMs = 60000;
		// 60 seconds is 60000 ms, so 60000 passes and 60001 fails.
		assertTrue(manager.isConditionMet(timeLimit));
		GameConfig2.elapsedTimeMs = 60001;
		assertFalse(manager.isConditionMet(timeLimit));
	}

	@Test
	public void specialMissionStagesAlwaysPass() {
		StageMissionManager.stageMode = StageMissionManager.MODE_SPECIAL;
		// In normal mode, 99 kills against a limit of 1 would fail.
		GameConfig2.killCount = 99;
		assertTrue(manager.isConditionMet(stageWith(64, 1)));
	}
}
