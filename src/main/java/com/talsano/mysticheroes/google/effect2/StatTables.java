package com.talsano.mysticheroes.google.effect2;

import com.talsano.mysticheroes.google.GardenMode;

/**
 * The effect frame tables under the name the battle code imports; the tables themselves stand in
 * GardenMode (allStatTables, firstGroupTables, ...).
 */
public class StatTables extends GardenMode {

	/**
	 * The frames a DrawObject takes for source index 99: each drawable row shows the object's
	 * alternate region, and the -1 row starts the loop again.
	 */
	public static int[][] sharedFrames =
			{
					{0, 0, 0, 100, 100, 100},
					{0, 0, 0, 100, 100, 100},
					{0, 0, 0, 100, 100, 100},
					{-1, 0, 0, 100, 100, 100}
			};

	/**
	 * The tutorial's pointing hand, bobbing up and down, and the glow behind the button it points
	 * at, both looping; and the "no damage" mark that rises and fades once.
	 */
	public static int[][] tutorialPointerEffect =
			{
					{0, 0, 0, 100, 100, 100},
					{0, 0, -4, 100, 100, 100},
					{0, 0, -8, 100, 100, 100},
					{0, 0, -4, 100, 100, 100},
					{-2, 0, 0, 100, 100, 100}
			};

	public static int[][] tutorialGlowEffect =
			{
					{1, 0, 0, 100, 100, 60},
					{1, 0, 0, 105, 105, 80},
					{1, 0, 0, 110, 110, 100},
					{1, 0, 0, 105, 105, 80},
					{-2, 0, 0, 100, 100, 100}
			};

	public static int[][] noDamageEffect =
			{
					{0, 0, 0, 100, 100, 100},
					{0, 0, -5, 100, 100, 100},
					{0, 0, -10, 100, 100, 80},
					{0, 0, -15, 100, 100, 60},
					{0, 0, -20, 100, 100, 40},
					{-99, 0, 0, 100, 100, 100}
			};
}
