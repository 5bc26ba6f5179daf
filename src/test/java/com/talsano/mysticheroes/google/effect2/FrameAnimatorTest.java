/*
 * Drives FrameAnimator through small frame tables and checks how advanceFrame treats the marker
 * regions: -99 ends, -1 loops, and -98 and -97 hold a frame for a count. advanceFrame returns 1
 * while playing and the marker code when it acts on one. A kind of -1 given to setSkin turns
 * animation off.
 */
package com.talsano.mysticheroes.google.effect2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameAnimatorTest {

	/**
	 * Only the region in column 0 and the hold count in column 6 vary; the five columns between
	 * them are the same in every test row.
	 */
	private static int[] row(int region, int hold) {
		return new int[] { region, 0, 0, 100, 100, 100, hold };
	}

	private static FrameAnimator play(int[][] frames) {
		FrameAnimator animator = new FrameAnimator();
		// Kind 0 animates, unlike the -1 used in the last test.
		animator.setSkin(null, frames, 0, -1);
		return animator;
	}

	@Test
	public void endMarkerStopsTheAnimationAndLoopMarkerRestartsIt() {
		FrameAnimator once = play(new int[][] { row(3, 0), row(4, 0), row(-99, 0) });
		// The first two calls show regions 3 and 4 and return 1; the third meets -99 and returns
		// it.
		assertEquals(1, once.advanceFrame());
		assertEquals(3, once.curAction);
		assertEquals(1, once.advanceFrame());
		assertEquals(4, once.curAction);
		assertEquals(-99, once.advanceFrame());
		// Once finished, further calls change nothing.
		assertEquals(1, once.advanceFrame());
		assertEquals(-99, once.curAction);

		// The calls show 3, then meet -1, and the third call is back on 3 and returns 1.
		FrameAnimator loop = play(new int[][] { row(3, 0), row(-1, 0) });
		loop.advanceFrame();
		loop.advanceFrame();
		assertEquals(1, loop.advanceFrame());
		assertEquals(3, loop.curAction);
	}

	@Test
	public void holdMarkersKeepAFrameForTheCountInTheirRow() {
		// -98 holds the row before the end for its count, then ends: a count of 4 lasts three
		// more calls.
		FrameAnimator hold = play(new int[][] { row(5, 0), row(-98, 4), row(6, 0), row(-99, 0) });
		// Two calls reach region 6; the next two return 1, and the fifth returns -99.
		hold.advanceFrame();
		hold.advanceFrame();
		assertEquals(6, hold.curAction);
		assertEquals(1, hold.advanceFrame());
		assertEquals(1, hold.advanceFrame());
		assertEquals(-99, hold.advanceFrame());

		// -97 holds the row after the marker, then goes on past it.
		FrameAnimator pass = play(new int[][] { row(5, 0), row(-97, 3), row(7, 0), row(8, 0), row(-99, 0) });
		// Two calls reach region 7, and it stays for two more calls, three calls for the count of
		// 3; the next call moves to 8 and returns 1.
		pass.advanceFrame();
		pass.advanceFrame();
		assertEquals(7, pass.curAction);
		pass.advanceFrame();
		pass.advanceFrame();
		assertEquals(7, pass.curAction);
		assertEquals(1, pass.advanceFrame());
		assertEquals(8, pass.curAction);
	}

	@Test
	public void kindMinusOneNeverAnimates() {
		FrameAnimator off = new FrameAnimator();
		// With kind -1, advanceFrame returns 1 but never sets a frame, so curAction stays -1.
		off.setSkin(null, new int[][] { row(3, 0) }, -1, -1);
		assertEquals(1, off.advanceFrame());
		assertEquals(-1, off.curAction);
	}
}
