/*
 * Callback interface with one no-argument notification method, onEvent.
 */
package com.talsano.mysticheroes.google.effects;

public interface Listener {
	void onEvent();
}
