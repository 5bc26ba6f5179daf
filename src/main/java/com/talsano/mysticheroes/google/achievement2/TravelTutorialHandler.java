/*
 * Handles only click_button_travel, clearing the forced tutorial's message and entering the lobby;
 * every other command is ignored.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.aw.command.GameCommand;
import com.aw.mTutorial.ForceTutorialManager;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;

public class TravelTutorialHandler {

	public static void handleCommand(GameCommand command) {
		if (command == GameCommand.click_button_travel) {
			ForceTutorialManager.getTutorialManager().clearTutorialMsg();
			WorldMapCanvas.enterLobby();
		}
	}

}
