package com.talsano.mysticheroes.google.effects;

public class PositionTable {

	/**
	 * Starts null; it must be assigned before any lookup.
	 */
	public static int positions[][][];

}
