package com.talsano.mysticheroes.google.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SkillValueTableTest {

	/**
	 * The real tables, kept only for the length of one test.
	 */
	private int[][][] saved0, saved1, saved2, saved3;

	/** Header row: column 14 the mode, columns 15.. the values for levels 0... */
	private static int[][] combo(int mode, int level1Value) {
		// With 22 columns, indices 15 to 21 hold the values for levels 0 to 6.
		int[] header = new int[22];
		header[14] = mode;
		header[16] = level1Value;
		return new int[][] { header };
	}

	@Before
	public void setUp() {
		saved0 = SkillValueTable.skillValueTable;
		saved1 = SkillTableOne.skillTableOneData;
		saved2 = PositionTable.positions;
		saved3 = LevelTable.levels;
		// Each table gets headers with known modes and level-1 values, so every id in the tests
		// leads to a known result.
		SkillValueTable.skillValueTable = new int[][][] { combo(1, 15), combo(0, 7) };
		SkillTableOne.skillTableOneData = new int[][][] { combo(1, 50) };
		PositionTable.positions = new int[][][] { combo(0, 1), combo(0, 2) };
		LevelTable.levels = new int[][][] { combo(1, 200) };
	}

	@After
	public void tearDown() {
		SkillValueTable.skillValueTable = saved0;
		SkillTableOne.skillTableOneData = saved1;
		PositionTable.positions = saved2;
		LevelTable.levels = saved3;
	}

	@Test
	public void levelValueIsAPercentageInMode1AndAddedOtherwise() {
		// combo 0: mode 1, 15 at level 1 -> 200 * 15 / 100
		assertEquals(30, SkillValueTable.getSkillValueByLevel(200, 0, 1));
		// combo 1: flat mode, 7 is added
		assertEquals(207, SkillValueTable.getSkillValueByLevel(200, 1, 1));
	}

	@Test
	public void comboIdsAreSplitOverTheFourTables() {
		// Ids 1, 200, 350 and 493 land in different tables: index 1 of the first, index 0 of the
		// second, index 1 of the third and index 0 of the fourth.
		assertSame(SkillValueTable.skillValueTable[1], SkillValueTable.getSkillRow(1));
		assertSame(SkillTableOne.skillTableOneData[0], SkillValueTable.getSkillRow(200));
		assertSame(PositionTable.positions[1], SkillValueTable.getSkillRow(350));
		assertSame(LevelTable.levels[0], SkillValueTable.getSkillRow(493));
		// Id 493 reaches LevelTable's mode-1 row with 200 at level 1, so 200 * 200 / 100 = 400.
		assertEquals(400, SkillValueTable.getSkillValueByLevel(200, 493, 1));
	}

	@Test
	public void computeSkillValueReadsTheLevelFromTheGivenBuffRow() {
		int[] percent = { 1, 10, 20, 30 };
		int[] flat = { 0, 10, 20, 30 };
		// Column 0 is the mode and the level indexes the row directly: level 2 of the percent row
		// reads 20, so 300 * 20 / 100 = 60. Level 3 of the flat row reads 30, so 300 + 30 = 330.
		assertEquals(60, SkillValueTable.computeSkillValue(300, 5, 2, percent));
		assertEquals(330, SkillValueTable.computeSkillValue(300, 5, 3, flat));
	}
}
