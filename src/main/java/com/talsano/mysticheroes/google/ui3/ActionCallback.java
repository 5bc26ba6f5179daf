package com.talsano.mysticheroes.google.ui3;

/**
 * Callback invoked without arguments.
 */

public interface ActionCallback
{
	/**
	 * Takes and returns nothing, so implementations carry any state they need themselves.
	 */
	public void run();
}
