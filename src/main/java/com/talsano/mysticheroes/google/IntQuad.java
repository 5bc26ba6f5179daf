/*
 * Mutable holder for four public ints, each starting at zero.
 */
package com.talsano.mysticheroes.google;

public class IntQuad {
	public int first;
	public int second;
	public int third;
	public int fourth;
}
