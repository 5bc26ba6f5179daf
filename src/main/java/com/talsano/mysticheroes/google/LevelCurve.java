/*
 * Level helpers: the level-up cost comes from a static table, and the other two results are fixed
 * arithmetic on the level.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.staticTable.StaticTables;

public class LevelCurve {

	private static int[] LEVEL_PARAMS = {500, 150, 38};


	public static int getLevelupCost(int currentLevel) {
		return StaticTables.userLevelupCost.getNeedExp(currentLevel);
	}

	public static int getStepLevel(int currentLevel) {
		int stepLevel = 1;
		// Levels of 2 or below are raised by one (1 to 2, 2 to 3), and higher levels pass through
		// unchanged.
		stepLevel = (currentLevel <= 2) ? currentLevel + 1 : currentLevel;
		return stepLevel;
	}


	// f(x) = (x + 1)^2 * p1 * p2 / 100 + p0
	public static int getExpCurve(int level) {
		int exp = 0;
		// For level 1 this gives 4 * 150 * 38 / 100 + 500 = 728, with integer division done before
		// p0 is added.
		exp = ((level + 1) * (level + 1) *  LEVEL_PARAMS[1] * LEVEL_PARAMS[2]) / 100 + LEVEL_PARAMS[0];
		return exp;
	}

}
