/*
 * Checks MathUtil's random helpers. A seeded sequence of rolls must repeat exactly after setSeed
 * with the same seed, even when unseeded draws happen in between. Percent and permille rolls must
 * give fixed answers at 0 and at their maximum, and randomRange must be able to return both of its
 * bounds.
 */
package com.talsano.mysticheroes.google.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathUtilTest {

	/**
	 * Resets the seed, then interleaves ten nextSeededNonNegative(1000) draws with ten
	 * rollPercentAlt(50) results stored as 1 or 0. Any change in the order or count of seeded
	 * draws therefore changes the array.
	 */
	private static int[] seededRolls(long seed) {
		MathUtil.setSeed(seed);
		int[] rolls = new int[20];
		for (int i = 0; i < rolls.length; i += 2) {
			rolls[i] = MathUtil.nextSeededNonNegative(1000);
			rolls[i + 1] = MathUtil.rollPercentAlt(50) ? 1 : 0;
		}
		return rolls;
	}

	@Test
	public void seededBattleRollsRepeatForTheSameSeed() {
		int[] first = seededRolls(4242L);
		// unseeded rolls between the runs must not shift the seeded sequence
		MathUtil.nextNonNegative(100);
		MathUtil.rollPercentUnseeded(50);
		assertArrayEquals(first, seededRolls(4242L));
		for (int i = 0; i < first.length; i += 2) {
			assertTrue(first[i] >= 0 && first[i] < 1000);
		}
	}

	@Test
	public void percentRollsNeverHitAtZeroAndAlwaysHitAtHundred() {
		MathUtil.setSeed(7L);
		for (int i = 0; i < 200; i++) {
			assertFalse(MathUtil.rollPercent(0));
			assertTrue(MathUtil.rollPercent(100));
			assertFalse(MathUtil.rollPercentUnseeded(0));
			assertTrue(MathUtil.rollPermilleSeeded(1000));
		}
	}

	@Test
	public void randomRangeIncludesBothBounds() {
		// With 2000 draws over three values, missing an end by chance has odds of about
		// (2/3)^2000, so a false result means a bound is excluded.
		boolean sawMin = false, sawMax = false;
		for (int i = 0; i < 2000; i++) {
			int v = MathUtil.randomRange(3, 5);
			assertTrue(v >= 3 && v <= 5);
			sawMin |= v == 3;
			sawMax |= v == 5;
		}
		assertTrue(sawMin && sawMax);
	}
}
