/*
 * Holds one shared three-dimensional int table in a static field.
 */
package com.talsano.mysticheroes.google.effects;

public class LevelTable {
	public static int levels[][][];
}
