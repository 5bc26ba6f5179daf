/*
 * Checks ComboData's combo damage: column 14 of a combo row chooses percent scaling (1) or a flat
 * add, and the level picks a value from column 15 on. Ids up to 199 come from ComboData's own
 * constants; 200 onward come from the loaded SkillTableOne and PositionTable arrays, which one
 * test replaces and the @After restores.
 */
package com.talsano.mysticheroes.google.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talsano.mysticheroes.google.effects.PositionTable;
import com.talsano.mysticheroes.google.effects.SkillTableOne;

import org.junit.After;
import org.junit.Test;

public class ComboDataTest {

	/**
	 * Saved at construction; JUnit builds a new instance for each test method.
	 */
	private int[][][] savedSkillTableOne = SkillTableOne.skillTableOneData;
	private int[][][] savedPositions = PositionTable.positions;

	@After
	public void restoreLoadedTables() {
		SkillTableOne.skillTableOneData = savedSkillTableOne;
		PositionTable.positions = savedPositions;
	}

	@Test
	public void percentComboScalesAttackAndFlatComboAddsToIt() {
		// COMBO_ATTACK_1: column 14 is 1, level 0 reads 194 (percent)
		assertEquals(1940, ComboData.getComboAttackDmg(1000, 1, 0));
		// integer percent truncates: 33 * 194 / 100 = 64
		assertEquals(64, ComboData.getComboAttackDmg(33, 1, 0));
		// COMBO_ATTACK_96: column 14 is -1, so the level value (-1) is added flat
		assertEquals(799, ComboData.getComboAttackDmg(800, 96, 3));
	}

	@Test
	public void idsFrom200ComeFromTheLoadedSecondAndThirdComboTables() {
		int[][] combo200 = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 50, 60, 70, 80, 90, 100, 110 } };
		int[][] combo349 = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 6, 7, 8, 9, 10, 11 } };
		// Id 200 maps to index 0 of this 149-slot array, and 349 to index 0 of PositionTable.
		SkillTableOne.skillTableOneData = new int[149][][];
		SkillTableOne.skillTableOneData[0] = combo200;
		PositionTable.positions = new int[][][] { combo349 };

		assertSame(ComboData.COMBO_ATTACK_199, ComboData.getComboAttackData(199));
		assertSame(combo200, ComboData.getComboAttackData(200));
		assertSame(combo349, ComboData.getComboAttackData(349));
		// Row 200 is percent and level 1 reads column 16, 60: 1000 * 60 / 100 = 600.
		assertEquals(600, ComboData.getComboAttackDmg(1000, 200, 1));
		// combo349's column 14 is 0, not 1, and the result is a flat sum: level 2 reads 7, so 1000
		// + 7 = 1007.
		assertEquals(1007, ComboData.getComboAttackDmg(1000, 349, 2));
	}
}
