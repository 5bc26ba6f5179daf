/*
 * Checks that setFromData caps a grade of 8 at 6, sets uniqueId to -1 and exp to 0, while
 * setFromDataWithId keeps grade 5 and id 77.
 */
package com.talsano.mysticheroes.google.itemui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterDataTest {

	@Test
	public void gradeFromDataIsCappedAtSixAndTheIdIsCleared() {
		CharacterData data = new CharacterData(99L, 12);
		data.setFromData(12, 3, 8, 40, 2, "hero");
		assertEquals(6, data.grade);
		assertEquals(-1L, data.uniqueId);
		assertEquals(0, data.exp);

		data.setFromDataWithId(77L, 12, 3, 5, 40, 2, "hero");
		assertEquals(5, data.grade);
		assertEquals(77L, data.uniqueId);
	}
}
