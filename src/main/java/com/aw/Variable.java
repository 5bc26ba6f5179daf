/*
 * Holds one shared integer constant, minimum_count_unit, fixed at 4.
 */
package com.aw;

public class Variable {

	public static final int minimum_count_unit = 4;
}
