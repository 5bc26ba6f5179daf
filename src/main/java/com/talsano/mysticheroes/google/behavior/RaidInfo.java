package com.talsano.mysticheroes.google.behavior;

/**
 * The raid the battle runs: mode (1 plain, 4 with the boss progress bar) and the count the
 * progress bar fills up to.
 */
public class RaidInfo {
	public static int mode = 0;
	public static int maxCount = 0;
}
