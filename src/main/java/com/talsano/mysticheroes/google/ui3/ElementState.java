/*
 * Plain mutable holder of five public fields with no behaviour.
 */
package com.talsano.mysticheroes.google.ui3;

public class ElementState {
	public int stride;
	public int count;
	public boolean active;
	public int first;
	public int last;
}
