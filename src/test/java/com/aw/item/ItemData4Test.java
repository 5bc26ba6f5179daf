/*
 * Checks that ItemData4.getEquipOption maps one flat slot number onto the main weapon, sub weapon
 * and protection option tables in that order, and that a slot past the last protection group
 * throws.
 */
package com.aw.item;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ItemData4Test {

	@Test
	public void equipOptionSlotsJoinMainSubAndProtectionTablesInThatOrder() {
		// MainWeapon 0..199, SubWeapon 200..319, Protection 320..479
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				assertEquals(MainWeapon.OPTION[7][row][col], ItemData4.getEquipOption(7, row, col));
				// Slot 205 lies in the sub weapon range starting at 200, so it reads SubWeapon
				// group 205 - 200 = 5. Slot 330 reads Protection group 330 - 320 = 10.
				assertEquals(SubWeapon.OPTION[5][row][col], ItemData4.getEquipOption(205, row, col));
				assertEquals(Protection.OPTION[10][row][col], ItemData4.getEquipOption(330, row, col));
				// 479 is the last valid slot: 479 - 320 = 159, the final Protection group.
				assertEquals(Protection.OPTION[159][row][col], ItemData4.getEquipOption(479, row, col));
			}
		}
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void slotPastTheLastProtectionGroupIsRejected() {
		// 480 - 320 = 160 is one past the last Protection group, so the table read throws.
		ItemData4.getEquipOption(480, 0, 0);
	}
}
