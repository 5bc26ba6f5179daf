package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameConfig2Test {

	@Test
	public void eachSideMeasuresRangeToTheEnemyFrontlineInclusive() {
		GameConfig2.frontlineX[0] = 300;
		GameConfig2.frontlineX[1] = 1000;
		// Group 0 measures to side 1's frontline, group 1 to side 0's.
		assertTrue(GameConfig2.isWithinRange(700, 0, 300));
		assertFalse(GameConfig2.isWithinRange(699, 0, 300));
		assertTrue(GameConfig2.isWithinRange(600, 1, 300));
		assertFalse(GameConfig2.isWithinRange(601, 1, 300));
	}
}
