package com.talsano.mysticheroes.google.log;

/**
 * What GameConfig2.initBattle records about the battle it starts: the stage id and the start time
 * as text. clear() forgets both before a new battle.
 */
public class BattleLog {
	public static String stageId;
	public static String startTime;

	public static void clear() {
		stageId = null;
		startTime = null;
	}
}
