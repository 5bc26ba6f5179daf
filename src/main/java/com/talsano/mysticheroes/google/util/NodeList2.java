/*
 * Doubly linked list of NamedDisposable values held between two empty sentinel nodes, so inserts
 * and unlinks never test for null ends. Removal matches by reference and unlinks only the first
 * match. One shared cursor walks the list through resetCursor, hasNext and next. clear empties the
 * list for reuse and disposes each value; release does the same and then drops the sentinels.
 */
package com.talsano.mysticheroes.google.util;

public  class NodeList2<T extends NamedDisposable> {

    final  class Node2<T extends NamedDisposable>  {
        Node2<T> next;
        Node2<T> prev;
        T			value;

        public Node2(){
        }
        public void dispose () {
            value.dispose ();
        }
    }

    Node2<T> 	head, tail;
    Node2<T> cursor;
    Node2<T> last;
    private int	size;


    /**
     * Links the node just before the tail sentinel; needs head and tail, so it throws after
     * release.
     */
    public void addLast(T object) {
        Node2 newNode = new Node2<T>();
        newNode.value = object;
        tail.prev.next = newNode;
        newNode.prev = tail.prev;
        newNode.next = tail;
        tail.prev = newNode;
        ++size;
    }

    public void addFirst(T object) {
        Node2 newNode = new Node2<T>();
        newNode.value = object;
        head.next.prev = newNode;
        newNode.next = head.next;
        head.next = newNode;
        newNode.prev = head;
        ++size;
    }

    /**
     * Compares with ==, not equals; when no value matches, the list and size are unchanged. The
     * unlinked node keeps its own next and prev.
     */
    public void remove(T object) {
        Node2 tNode = head.next;
        while(tNode != tail) {
            if(tNode.value == object) {
                tNode.prev.next = tNode.next;
                tNode.next.prev = tNode.prev;
                tNode.value = null;
                --size;
                return;
            }
            tNode = tNode.next;
        }
    }

    /**
     * Works like remove but calls dispose on the value after unlinking it.
     */
    public void removeAndDispose(T object) {
        Node2 tNode = head.next;
        while(tNode != tail) {
            if(tNode.value == object) {
                tNode.prev.next = tNode.next;
                tNode.next.prev = tNode.prev;
                tNode.dispose ();
                tNode.value = null;
                --size;
                return;
            }
            tNode = tNode.next;
        }
    }

    /**
     * Walks from the first node through the tail sentinel until next is null, cutting each prev
     * link but keeping next so the walk can go on; the sentinels hold null values, so the dispose
     * check skips them. The sentinels are then relinked as an empty list.
     */
    public void clear() {
        Node2 tNode = head.next;
        while(tNode != null) {
            tNode.prev.next = null;
            tNode.prev = null;
            if (tNode.value != null)
                tNode.dispose ();
            tNode.value = null;
            tNode = tNode.next;
        }
        head.next = tail;
        head.prev = null;
        tail.prev = head;
        tail.next = null;
        size = 0;
    }

    // dispose all elements, LinkedList cannot be reused
    public void release() {
        Node2 tNode = head.next;
        while(tNode != null) {
            tNode.prev.next = null;
            tNode.prev = null;
            if (tNode.value != null)
                tNode.dispose ();
            tNode.value = null;
            tNode = tNode.next;
        }
        head = null;
        tail = null;
    }

    public int size() {
        return size;
    }

    public void traverse(){
        Node2 tNode = head.next;
        while(tNode != tail) {
            tNode = tNode.next;
        }
    }
    public void resetCursor () 	{
        cursor = head.next;
    }
    /**
     * Returns null at the end and also for a null element, so use hasNext to tell the two apart.
     */
    public T next() {
        if ( cursor == tail ) 	return null;
        last = cursor;
        cursor = cursor.next;
        return last.value;
    }
    public boolean hasNext() {
        return cursor != tail;
    }
    private void init() {
        head = new Node2<T>();
        tail = new Node2<T>();
        head.prev = null;
        head.next = tail;
        tail.prev = head;
        tail.next = null;
        size = 0;
    }

    public NodeList2() {
        init();
    }
}
