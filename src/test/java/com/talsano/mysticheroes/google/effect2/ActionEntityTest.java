/*
 * Drives ActionEntity through short action rows and checks how the negative control codes in a row
 * move curAction: restart the row, hold an entry, switch rows, stop, or return to row 0 and hand
 * the code back. Each runAction(true) call is one step.
 */
package com.talsano.mysticheroes.google.effect2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActionEntityTest {

	/**
	 * Gives a fresh entity only the action rows under test, so each test sets up just the codes it
	 * checks.
	 */
	private static ActionEntity play(int[][] actions) {
		ActionEntity entity = new ActionEntity("test");
		entity.setSkin(null, actions, 0);
		return entity;
	}

	@Test
	public void controlCodesLoopHoldJumpAndSwitchRows() {
		// -1 restarts the row.
		ActionEntity loop = play(new int[][] { { 3, 4, -1 } });
		// Steps one, two and three show 3, show 4, then reach -1 and start over at 3.
		loop.runAction(true);
		loop.runAction(true);
		loop.runAction(true);
		assertEquals(3, loop.curAction);

		// -2 holds the entry before the marker.
		ActionEntity hold = play(new int[][] { { 3, 4, -2 } });
		// The third step reaches -2 and stays on 4, and the fourth step still shows 4.
		hold.runAction(true);
		hold.runAction(true);
		hold.runAction(true);
		assertEquals(4, hold.curAction);
		hold.runAction(true);
		assertEquals(4, hold.curAction);

		// -1001 switches to row 1 and shows its first entry.
		ActionEntity rows = play(new int[][] { { 3, -1001 }, { 7, 8, -2 } });
		// The first step shows 3, and the second meets -1001 and shows 7, row 1's first entry.
		rows.runAction(true);
		rows.runAction(true);
		assertEquals(7, rows.curAction);
	}

	@Test
	public void endCodesStopOrReportToTheCaller() {
		ActionEntity end = play(new int[][] { { 3, -99 } });
		end.runAction(true);
		// The second step reaches -99 and returns 1; curAction is left at -99, and later steps do
		// not move it.
		assertEquals(1, end.runAction(true));
		assertEquals(-99, end.curAction);
		end.runAction(true);
		assertEquals(-99, end.curAction);

		// -98 goes back to row 0 and returns its code.
		ActionEntity back = play(new int[][] { { 3, -1001 }, { 5, -98 } });
		// Steps go 3, then row 1's 5, then a step returning 1; the fourth meets -98, returns it,
		// and shows row 0's 3 again.
		back.runAction(true);
		back.runAction(true);
		assertEquals(1, back.runAction(true));
		assertEquals(-98, back.runAction(true));
		assertEquals(3, back.curAction);
	}
}
