/*
 * Single-method callback that receives a String result.
 */
package com.talsano.mysticheroes.google;

public interface StringCallback {
	void accept(String result);
}
