package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;

/**
 * AI behavior for units that walk off the battlefield.
 *
 * <p>While the exit state is 5 the unit walks left until it reaches X=320, with the
 * map focus following it. It is then moved offscreen and the exit state becomes 7.</p>
 *
 * @see UnitBehavior
 */
public class WalkAwayAI extends UnitBehavior {

	public static final int STAGE_ONE = 1;
	public static final int STAGE_TWO = 2;
	public static final int STAGE_THREE = 3;
	public static final int STAGE_FOUR = 4;
	public static final int STAGE_FIVE = 5;
	public static final int STAGE_SIX = 6;
	public static final int STAGE_SEVEN = 7;

	public static final int EXIT_READY = 1;
	public static final int EXIT_WAIT = 2;
	public static final int EXIT_WALKING = 5;
	public static final int EXIT_NEXT_GROUP = 6;
	public static final int EXIT_FINISHED = 7;
	public static final int STATE_DONE = 999;

	/** X position triggering exit completion. */
	private static final int EXIT_X = 320;

	public static final int SPEED_STEP = 8;

	public static boolean exitDone = false;

	public WalkAwayAI() {
		super();
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		walkAway(nCht);
	}

	/**
	 * Walk left until the unit reaches EXIT_X, then move it offscreen.
	 *
	 * <p>This method is called each frame while units leave the battlefield.</p>
	 */
	public void walkAway(BattleUnit nCht) {
		int dx;
		if (GameConfig2.exitState == 5) { // if walking to exit

			// Walks left until x is at or below EXIT_X.
			dx = nCht.x - EXIT_X;
			if (dx > 0) {
				// moveRemainder carries the fractional part of the speed. Whenever it reaches 1,
				// one extra pixel is stepped. For example, moveSpeed 25 gives a base step of 2 px,
				// plus 1 on those frames.
				nCht.moveRemainder = nCht.moveRemainder + nCht.moveFraction;
				if (nCht.moveRemainder >= 1) {
					nCht.moveRemainder = nCht.moveRemainder - 1;
					nCht.x = nCht.x - (nCht.moveSpeed / 10 + 1);
				} else {
					nCht.x = nCht.x - (nCht.moveSpeed / 10);
				}
				nCht.setFacing(3);
				nCht.setAnimation("walk", true, 13);
				// The camera follows the walking unit.
				MapScroller.focusX = nCht.x;
			} else {
				// reached exit
				nCht.x = -300;
				nCht.y = 320;
				GameConfig2.exitState = 7;
				GameConfig2.removeFromLayer(nCht);
				GameConfig2.addToLayer(nCht, 3);
				nCht.waitState = 1;
			}

		} else if (GameConfig2.exitState == 7) {

		} else if (GameConfig2.exitState == 2) {

		} else if (GameConfig2.exitState == 6) {

		}
	}

	/**
	 * Check if unit has fully exited the battlefield.
	 *
	 * @param nCht Unit to check
	 */
	private void checkExit(BattleUnit nCht) {
		if (nCht.x < -100) {
			exitDone = false;
			nCht.x = 0;
			nCht.y = ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y;
			GameConfig2.removeFromLayer(nCht);
			GameConfig2.addToLayer(nCht, 2);
			GameConfig2.exitState = 6;
			GameConfig2.exitMode = 0;
			return;
		}
	}
}
