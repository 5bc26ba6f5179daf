/*
 * Callback with one no-argument method, onComplete.
 */
package com.talsano.mysticheroes.google.ui3;

public interface CompletionListener {
	void onComplete();
}
