/*
 * Keeps strings in a doubly linked list between two empty sentinel nodes, head and tail, with
 * inserts at either end, removal by value, and one shared cursor that can walk forward from head
 * or backward from tail.
 */
package com.talsano.mysticheroes.google.util;

public class StringLinkedList {

	private StringNode head;
	private StringNode tail;
	private StringNode cursor;
	private StringNode last;

	private int size;

	static final class StringNode {
		StringNode prev;
		StringNode next;
		String value;
	}
	public StringLinkedList() {
		this.init();
	}

	private void init() {
		this.head = new StringNode();
		this.tail = new StringNode();
		this.head.prev = null;
		this.head.next = this.tail;
		this.tail.prev = this.head;
		this.tail.next = null;
		this.size = 0;
	}

	public void addLast(String value) {
		StringNode newNode = new StringNode();
		newNode.value = value;
		this.tail.prev.next = newNode;
		newNode.prev = this.tail.prev;
		newNode.next = this.tail;
		this.tail.prev = newNode;
		this.size++;
	}

	public void addFirst(String value) {
		StringNode newNode = new StringNode();
		newNode.value = value;
		this.head.next.prev = newNode;
		newNode.next = this.head.next;
		this.head.next = newNode;
		newNode.prev = this.head;
		this.size++;
	}

	/**
	 * Matching uses ==, so only the same String object is removed, not an equal copy; only the
	 * first match goes.
	 */
	public void removeValue(String value) {
		StringNode currNode = this.head.next;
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

	//remove all items
	public void clear(){
		// Unlinks every node, tail included, and clears values; the sentinels are then relinked so
		// the list stays usable, unlike after release.
		StringNode curr = head.next;
		while(curr!=null){
			curr.prev.next=null;
			curr.prev=null;
			curr.value = null;
			curr=curr.next;
		}
		// resetting head/tail to initial state
		head.next = tail;
		head.prev = null;
		tail.prev = head;
		tail.next = null;
		size=0;
	}

	public int size() {
		return this.size;
	}


	public void traverse(){
		StringNode curr = head.next;
		while(curr!=tail){
			curr=curr.next;
		}
	}

	public void startForward(){
		cursor = head.next;
	}
	public String nextValue(){
		last = cursor;
		cursor = cursor.next;
		return last.value;
	}

	public boolean hasNext(){
		return cursor!=tail;
	}

	/**
	 * startBackward and previousValue mirror the forward walk; hasPrevious turns false once the
	 * cursor reaches head.
	 */
	public void startBackward(){
		cursor = tail.prev;
	}
	public String previousValue(){
		last = cursor;
		cursor = cursor.prev;
		return last.value;
	}

	public boolean hasPrevious(){
		return cursor!=head;
	}

	/**
	 * Leaves head and tail null, so the list cannot be used again; call clear instead to empty and
	 * reuse it.
	 */
	public  void release(){
		StringNode curStringNode = this.head.next;
		while (curStringNode != null) {
			curStringNode.value = null;
			curStringNode.prev.next = null;
			curStringNode.prev = null;
			curStringNode = curStringNode.next;
		}
		this.head = null;
		this.tail = null;
	}
}
