/*
 * Doubly linked node with value and priority, pooled and ordered by SortedList.
 */
package com.talsano.mysticheroes.google.util;

public class ListNode<T> {
    public int priority;
    public ListNode<T> next;
    public ListNode<T> prev;
    public T value;
}
