/*
 * Tests MapScroller's static edge offsets and the clamping of scrollX; the statics are zeroed
 * after each test because both tests write them.
 */
package com.talsano.mysticheroes.google.map;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.talsano.mysticheroes.google.stage.BattleStageManager;

public class MapScrollerTest {

	@After
	public void reset() {
		MapScroller.edgeWidths[0] = 0;
		MapScroller.edgeWidths[1] = 0;
		MapScroller.leftEdgeWidth = 0;
		MapScroller.rightEdgeWidth = 0;
		MapScroller.mapWidth = 0;
		MapScroller.scrollX = 0;
	}

	@Test
	public void edgesMoveOutwardWithDepthAndFallBackTo50WithoutACastle() {
		MapScroller.mapWidth = 3060;
		// With no edge widths set, depth 3 gives 50 from the left, depth 4 gives 50 in from the
		// right (3060 - 50 = 3010) and depth 5 gives 0.
		assertEquals(50, MapScroller.edgeOffset(3, 454));
		assertEquals(3010, MapScroller.edgeOffset(4, 454));
		assertEquals(0, MapScroller.edgeOffset(5, 454));

		MapScroller.edgeWidths[0] = 1;
		MapScroller.edgeWidths[1] = 1;
		MapScroller.leftEdgeWidth = 780;
		MapScroller.rightEdgeWidth = 780;
		// Every 2 px below y 354 moves each edge 1 px further out.
		assertEquals(730, MapScroller.edgeOffset(3, 454));
		// The right edge mirrors the left: 3060 - 780 = 2280, plus 50 gives 2330.
		assertEquals(3060 - 780 + 50, MapScroller.edgeOffset(4, 454));
		assertEquals(780, MapScroller.edgeOffset(3, 354));
	}

	@Test
	public void scrollingStaysInsideTheMap() {
		// The clamping below is checked only with the story stage battle type set.
		BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
		MapScroller.mapWidth = 3060;
		MapScroller scroller = MapScroller.getInstance();

		// scrollBy adds to scrollX and clamps: -40 from 0 stays 0, +1000 gives 1000, and +5000
		// stops at 3060 - 1280 = 1780.
		scroller.scrollBy(-40);
		assertEquals(0, MapScroller.scrollX);
		scroller.scrollBy(1000);
		assertEquals(1000, MapScroller.scrollX);
		scroller.scrollBy(5000);
		assertEquals(3060 - 1280, MapScroller.scrollX);
	}
}
