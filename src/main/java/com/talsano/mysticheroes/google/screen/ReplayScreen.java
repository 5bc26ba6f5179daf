package com.talsano.mysticheroes.google.screen;

/**
 * State of the battle replay view: visible is true while the replay controls are shown;
 * GameConfig2.initBattle hides them for every new battle.
 */
public class ReplayScreen {
	public static boolean visible = false;
}
