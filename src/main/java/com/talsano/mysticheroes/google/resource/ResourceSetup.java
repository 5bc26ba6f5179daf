package com.talsano.mysticheroes.google.resource;

import com.aw.quest.QuestManager;
import com.talsano.mysticheroes.google.util.ResetTimer;

/**
 * Sets up the user's locally stored state once the user info has arrived: the daily reset
 * timestamps first, then the quest lists, whose daily quests are rebuilt against those timestamps.
 */
public class ResourceSetup {

	public static void init() {
		ResetTimer.loadOrCreate();
		QuestManager.init();
	}
}
