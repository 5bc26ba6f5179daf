package com.talsano.mysticheroes.google.util;

/**
 * Element type of NodeList2, whose removeAndDispose, clear and release call dispose.
 */
public interface NamedDisposable {
	public String getName ();
	public void dispose ();
}
