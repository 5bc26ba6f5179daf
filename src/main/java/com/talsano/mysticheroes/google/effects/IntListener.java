/*
 * Callback interface that receives a single int through onValue.
 */
package com.talsano.mysticheroes.google.effects;

public interface IntListener {
	void onValue(int value);
}
