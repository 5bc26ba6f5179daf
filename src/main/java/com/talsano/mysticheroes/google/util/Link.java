/*
 * Plain doubly linked node with public neighbour links and a value.
 */
package com.talsano.mysticheroes.google.util;

public final class Link<T> {
	public Link<T> next;
	public Link<T> prev;
	public T value;
}
