/*
 * Checks GameConfig's part-by-part version comparison and its parsing of "[a-b,...]" range pairs.
 */
package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameConfigTest {

	@Test
	public void versionsCompareNumericallyPartByPart() {
		// Parts compare as numbers: 10 > 9, although the string "10" sorts before "9".
		assertTrue(GameConfig.isNewerVersion("1.0.10", "1.0.9"));
		assertFalse(GameConfig.isNewerVersion("1.0.9", "1.0.10"));
		// Equal versions are not newer.
		assertFalse(GameConfig.isNewerVersion("1.0.19", "1.0.19"));
		assertTrue(GameConfig.isNewerVersion("1.1", "1.0.25"));
		// An extra part makes the version newer; a missing version counts as 0.
		assertTrue(GameConfig.isNewerVersion("1.0.19.1", "1.0.19"));
		assertTrue(GameConfig.isNewerVersion("2", ""));
		assertFalse(GameConfig.isNewerVersion("", "0.1"));
	}

	@Test
	public void rangePairsMatchOnlyBothEndsAndAreReplacedOnEachParse() {
		GameConfig.parseRangePairs("[0-5,6-10,11-15]");
		assertTrue(GameConfig.hasRangePair(6, 10));
		assertFalse(GameConfig.hasRangePair(6, 9));
		assertFalse(GameConfig.hasRangePair(7, 10));

		// The second parse replaces the first, so the pair 0-5 no longer matches.
		GameConfig.parseRangePairs("[16-20]");
		assertTrue(GameConfig.hasRangePair(16, 20));
		assertFalse(GameConfig.hasRangePair(0, 5));
	}
}
