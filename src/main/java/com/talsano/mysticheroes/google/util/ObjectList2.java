/*
 * Growable array list of objects with swap-with-last removal and a built-in cursor for walking and
 * removing during iteration. Removals move the last element into the freed slot and null the old
 * end, so order is not kept. Iterate by calling resetCursor, then advance until it returns false,
 * reading current.
 */
package com.talsano.mysticheroes.google.util;

import com.talsano.mysticheroes.google.effects.BattleUnit;

public class ObjectList2<T> {

	private T[] items;
	public int size;
	private int cursor;
	
	// param : default size of the ObjectList
	public ObjectList2(int size) {
		items = (T[]) new Object[size];
	}

	private void resize(int newSize) {
		T[] tempItem = items;
		items = (T[]) new Object[newSize];
		System.arraycopy(tempItem, 0, items, 0, tempItem.length);
	}

	private void grow() {
		int newSize = (items.length * 3) / 2 + 1;
		resize(newSize);
	}

	public int add(T t) {
		// Grows by half plus one when full; add returns the new element's index.
		if (size > items.length - 1) {
			grow();
		}
		items[size++] = t;
		return size - 1;
	}

	public T get(int idx) {
		return items[idx];
	}

	public void removeFastAt(int idx) {
		items[idx] = items[--size];
		items[size] = null;
	}

	public void clear() {
		for ( int i = size - 1; i >= 0; i--) {
			removeFastAt(i);
		}
	}
	
	public T removeAt(int idx) {
		T t = items[idx];
		items[idx] = items[--size];
		items[size] = null;
		return t;
	}
	
	public T removeFastReturn(int idx) {
		items[idx] = items[--size];
		items[size] = null;
		return items[idx];
	}
	
	/**
	 * Matches by identity, not equals, and removes only the first match.
	 */
	public void remove(T object) {
		for( int i=0; i<size ; i++) {
			if(items[i] == object) {
				removeFastAt(i);
				return;
			}
		}
	}

	public T peek() {
		return items[size - 1];
	}

	public T pop() {
		T t = items[--size];
		items[size] = null;
		return t;
	}

	public T first() {
		return items[0];
	}

	public T removeFirst() {
		T t = items[0];
		items[0] = items[--size];
		return t;
	}

	public void dispose() {
		for (int i = 0; i < size; i++) {
			items[i] = null;
		}
		items = null;
		size = 0;
	}

	// iterator
	public void resetCursor() {
		cursor = -1;
	}

	public T current() {
		return items[cursor];
	}

	/**
	 * Pre-increments, so after resetCursor the first advance lands on index 0.
	 */
	public boolean advance() {
		++cursor;
		return cursor < size;
	}

	/**
	 * Decrements the cursor after the swap so the next advance revisits this slot, which now holds
	 * the former last element; e.g. at cursor 1 of 3 items, item 2 moves to slot 1 and is visited
	 * next.
	 */
	public T removeCurrent() {
		items[cursor] = items[--size];
		items[size] = null;
		return items[cursor--];
	}
	
	public void moveBack() {
		--cursor;
	}
	
	public int length() {
		return size;
	}

	public void printUnits() {
		if( items[0] instanceof BattleUnit ) {
			for (int idx=0; idx<size; idx++){
				String objName = ((BattleUnit)items[idx]).getName();
				System.out.println("i:" + objName);
			}
		}
	}

	public void printClassName(T clazz) {
		String name = clazz.getClass().getName();
		System.out.println("## className : " + name);
	}

}
