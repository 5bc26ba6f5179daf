package com.talsano.mysticheroes.google.input;

/**
 * Hit count of the running battle and the best count reached in it; the battle start clears both.
 */
public class HitCounter {
	public static int count;
	public static int best;
}
