package com.talsano.mysticheroes.google.arena;

/**
 * Holds one method that does nothing when called.
 */
public class NoopHandler {

	/**
	 * 아무것도 안함 
	 */
    public void noOp() { /* noop */ }
}
