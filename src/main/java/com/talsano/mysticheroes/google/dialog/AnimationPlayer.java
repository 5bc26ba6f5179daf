package com.talsano.mysticheroes.google.dialog;

/**
 * The tutorial overlay of a battle stage (GameConfig2 makes one for stages flagged with a
 * tutorial and releases it with the tutorial sprites). It holds no resources of its own.
 */
public class AnimationPlayer {

	public AnimationPlayer() {
	}

	public void release() {
	}
}
