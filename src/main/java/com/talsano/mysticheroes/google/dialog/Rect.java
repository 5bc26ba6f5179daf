/*
 * Plain mutable rectangle given as four int edges.
 */
package com.talsano.mysticheroes.google.dialog;

public class Rect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
