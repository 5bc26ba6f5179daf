package com.talsano.mysticheroes.google.resource;

import com.aw.quest.QuestManager;
import com.talsano.mysticheroes.google.arena.NotificationBox;
import com.talsano.mysticheroes.google.worldmap.WorldMapDataManager;
import com.talsano.mysticheroes.google.util.ResetTimer;

/**
 * Sets up the user's locally stored state once the user info has arrived: the daily reset
 * timestamps and the stages' saved progress first, then the quest lists, whose daily quests are
 * rebuilt against those timestamps and stages and whose notices go to the notification box.
 */
public class ResourceSetup {

	public static void init() {
		ResetTimer.loadOrCreate();
		WorldMapDataManager.loadStages();
		NotificationBox.start();
		QuestManager.init();
	}
}
