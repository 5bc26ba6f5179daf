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
}
