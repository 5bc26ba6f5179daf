/*
 * Cell of EntityList's doubly linked list, holding one entity.
 */
package com.talsano.mysticheroes.google.effect2;

public class ListNode {
	Entity entity;
	ListNode prev = null;
	ListNode next = null;
}
