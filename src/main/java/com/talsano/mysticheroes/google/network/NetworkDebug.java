/*
 * Compile-time switch that NetworkSender reads to decide how it builds its HTTP client.
 */
package com.talsano.mysticheroes.google.network;

public class NetworkDebug {
	
	static final boolean DEBUG_ENABLED = true;

	public static boolean isEnabled() {
		return DEBUG_ENABLED;
	}

}
