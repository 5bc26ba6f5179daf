/*
 * Ten arena point values in a shared static array, falling from 30 to 1.
 */
package com.talsano.mysticheroes.google.stage;

public class ArenaPointInfo {
	public static int[] arenaPointInfo = {30, 25, 20, 15, 10, 8, 6, 5, 3, 1}; 
}
