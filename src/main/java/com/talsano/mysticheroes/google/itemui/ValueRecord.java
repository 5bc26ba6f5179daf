/*
 * Mutable holder pairing an index and a label with a min/max range and a count; it has no behavior
 * of its own.
 */
package com.talsano.mysticheroes.google.itemui;

public class ValueRecord {
	public int index;
	public int minValue, maxValue;
	public int count;
	public String label;
}
