/*
 * Growable list of primitive ints backed by one array, with stack access at the end and
 * constant-time removal that moves the last value into the removed slot, so order is not kept.
 */
package com.talsano.mysticheroes.google.util;

public class IntList {

	private int[] values;
	private int size;

	public IntList(int capacity) {
		values = new int[capacity];
	}

	private void resize(int newSize) {
		int[] tempItem = values;
		values = new int[newSize];
		System.arraycopy(tempItem, 0, values, 0, tempItem.length);
	}

	private void grow() {
		// Grows by half plus one: capacity 4 becomes 7, and capacity 0 becomes 1, so add works
		// from an empty array.
		int newSize = (values.length * 3) / 2 + 1;
		resize(newSize);
	}

	public void add(int t) {
		if (size > values.length - 1) {
			grow();
		}
		values[size++] = t;
	}

	public void removeFastAt(int idx) {
		values[idx] = values[--size];
	}

	public int removeFastReturn(int idx) {
		int t = values[idx];
		values[idx] = values[--size];
		return t;
	}

	public int peek() {
		return values[size - 1];
	}

	public int pop() {
		return values[--size];
	}

	public int first() {
		return values[0];
	}

	public int removeFirst() {
		int t = values[0];
		values[0] = values[--size];
		return t;
	}

	public void clear() {
		values = null;
		size = 0;
	}

	public int length() {
		return size;
	}

	public void printValues() {
		for (int i = 0; i < size; i++) {
			System.out.println("i:" + values[i]);
		}
	}

}
