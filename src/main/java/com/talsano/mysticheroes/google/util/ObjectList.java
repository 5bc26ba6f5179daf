/*
 * Doubly linked list of any values held between two empty sentinel nodes, with reference-matched
 * removal and a single shared cursor for iteration. clear resets it to empty for reuse, while
 * release leaves it without sentinels; neither disposes values.
 */
package com.talsano.mysticheroes.google.util;

public class ObjectList<T>
{

    final class Node2<T>
    {
        Node2<T> next;
        Node2<T> prev;
        T		value;

        public Node2()
        {
        }
    }

    Node2<T> 	head, tail;
    Node2<T> cursor;
    Node2<T> last;
    private int	size;


    /**
     * Inserts the node just before the tail sentinel; throws after release, since tail is null.
     */
    public void addLast(T object)
    {
        Node2<T> tNode = new Node2<T>();
        tNode.value = object;

        tail.prev.next = tNode;
        tNode.prev = tail.prev;
        tNode.next = tail;
        tail.prev = tNode;
        size++;
    }
    public void addFirst(T object)
    {
        Node2<T> tNode = new Node2<T>();
        tNode.value = object;

        head.next.prev = tNode;
        tNode.next = head.next;
        head.next = tNode;
        tNode.prev = head;
        size++;
    }
    public void discard(T object)
    {
    }
    /**
     * Unlinks only the first node whose value is the same reference (==); when nothing matches,
     * nothing changes.
     */
    public void remove(T object)
    {
        Node2<T> tNode = head.next;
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
     * Same steps as remove: only the first reference match is unlinked.
     */
    public void removeMatching(T object)
    {
        Node2<T> tNode = head.next;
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
     * Goes on past the tail sentinel until next is null; prev links are cut but next is kept so
     * the walk continues. The sentinels are then relinked as an empty list and size drops to 0.
     */
    public void clear(){
        Node2<T> tNode = head.next;
        while(tNode != null)
        {
            tNode.prev.next = null;
            tNode.prev = null;
            tNode.value = null;
            tNode = tNode.next;
        }
        head.next = tail;
        head.prev = null;
        tail.prev = head;
        tail.next = null;
        size = 0;
    }

    // drops all elements, the list cannot be reused
    public void release(){
        Node2<T> tNode = head.next;
        while(tNode != null)
        {
            tNode.prev.next = null;
            tNode.prev = null;
            tNode.value = null;
            tNode = tNode.next;
        }
        head = null;
        tail = null;
    }

    public int size()
    {
        return size;
    }

    public void traverse(){
        Node2<T> tNode = head.next;
        while(tNode != tail)
        {
            tNode = tNode.next;
        }
    }
    /**
     * Call before each pass with hasNext and next; the cursor is shared, so nested passes
     * interfere with each other.
     */
    public void resetCursor () 	{
        cursor = head.next;
    }
    /**
     * Null means either the end or a null element; hasNext distinguishes them.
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
    public ObjectList() {
        init();
    }
}
