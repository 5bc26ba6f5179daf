/*
 * Keeps int values in a doubly linked list between two empty sentinel nodes, head and tail, so
 * links at either end need no null checks. Values go in at the back, come out by value, and are
 * read front to back through one cursor that startIteration resets and nextValue advances.
 */
package com.talsano.mysticheroes.google.util;

public class IntLinkedList {
	
	private IntNode head;
	private IntNode tail;
	private IntNode cursor;
	private IntNode last;
	
	private int size;

	static final class IntNode {
		IntNode prev;
		IntNode next;
		int value;
	}
	
	public IntLinkedList() {
		this.init();
	}

	private void init() {
		this.head = new IntNode();
		this.tail = new IntNode();
		this.head.prev = null;
		this.head.next = this.tail;
		this.tail.prev = this.head;
		this.tail.next = null;
		this.size = 0;
	}
	
	public void addLast(int value) {
		IntNode newNode = new IntNode();
		newNode.value = value;
		
		tail.prev.next = newNode;
		newNode.prev = tail.prev;
		newNode.next = tail;
		tail.prev = newNode;
		this.size++;
	}


	/**
	 * Only the first matching node is unlinked; a missing value leaves the list and size
	 * unchanged.
	 */
	public void removeValue(int value) {
		IntNode currNode = this.head.next;
		while(currNode != this.tail) {
			if (currNode.value == value) {
				currNode.prev.next = currNode.next;
				currNode.next.prev = currNode.prev;
				this.size--;
				break;
			}
			currNode = currNode.next;
		}
	}


	public int size() {
		return this.size;
	}
	
	
	public void traverse(){
		IntNode curr = head.next;
		while(curr!=tail){
			curr=curr.next;
		}
	}

	public void startIteration(){
		cursor = head.next;
	}
	public int nextValue(){
		last = cursor;
		cursor = cursor.next;
		return last.value;
	}

	public boolean hasNext(){
		return cursor!=tail;
	}

	/**
	 * Afterwards head and tail are null, so no other method may be called on this list.
	 */
	public  void release(){
		IntNode curIntNode = this.head.next;
		while (curIntNode != null) {
			curIntNode.prev.next = null;
			curIntNode.prev = null;
			curIntNode = curIntNode.next;
		}
		this.head = null;
		this.tail = null;
	}
}
