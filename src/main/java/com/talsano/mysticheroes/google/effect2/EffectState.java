package com.talsano.mysticheroes.google.effect2;

/**
 * Shared state of the frame effects: while paused, DrawObjects hold their frame and delay.
 */
public class EffectState {
	public static boolean paused = false;
}
