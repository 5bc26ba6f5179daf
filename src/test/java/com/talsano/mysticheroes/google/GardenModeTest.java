package com.talsano.mysticheroes.google;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GardenModeTest {

	/**
	 * Effect frame scans run until the first row with a negative frame index, so every table with
	 * rows must end with exactly one such row.
	 */
	@Test
	public void everyFrameTableEndsWithItsOnlyNegativeRow() {
		int[][][][] groups = { GardenMode.allStatTables, GardenMode.firstGroupTables };
		for (int[][][] group : groups) {
			for (int t = 0; t < group.length; t++) {
				int[][] table = group[t];
				if (table == null || table.length == 0) {
					continue;
				}
				int last = table.length - 1;
				assertTrue("table " + t + " does not end with a negative row", table[last][0] < 0);
				for (int r = 0; r < last; r++) {
					assertTrue("table " + t + " row " + r + " ends the scan early", table[r][0] >= 0);
				}
			}
		}
	}
}
