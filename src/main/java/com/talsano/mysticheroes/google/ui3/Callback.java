/*
 * Single no-argument action interface that callers implement to have code run later.
 */
package com.talsano.mysticheroes.google.ui3;

public interface Callback {
	public void run();
}
