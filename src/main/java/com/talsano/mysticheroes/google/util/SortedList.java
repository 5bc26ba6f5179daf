/*
 * Doubly linked list between two sentinel nodes whose element nodes come from an ObjectPool
 * created with the constructor's max and go back to it on removal and on clear. insertSorted keeps
 * nodes in non-increasing priority from head to tail by scanning back from the tail, while
 * addFirst and addLast place nodes without setting priority. Iteration uses one shared cursor, and
 * dispose tears down both the list and its pool.
 */
package com.talsano.mysticheroes.google.util;

/**
 * Linked list whose nodes are taken from an object pool.
 */
public class SortedList<T> {

    ListNode<T> 	head, tail;
    ListNode<T> cursor;
    ListNode<T> last;
    private int	size;

    private ObjectPool<ListNode<T>> pool;

    public void addLast(T object1)
    {
        ListNode<T> tNode = pool.obtain();
        tNode.value = object1;

        tail.prev.next = tNode;
        tNode.prev = tail.prev;
        tNode.next = tail;
        tail.prev = tNode;
        size++;
    }
    /**
     * Returns the node so the caller can later pass it to removeNode without a search.
     */
    public ListNode<T> addFirst ( T object1 ) {
        ListNode<T> tNode = pool.obtain();
        tNode.value = object1;

        head.next.prev = tNode;
        tNode.next = head.next;
        tNode.prev = head;
        head.next = tNode;
        size++;
        return tNode;
    }
    /**
     * Example: with priorities 9,5,5,2 and a new 5, the scan passes 2, stops at the second 5 (not
     * lower) and inserts after it, giving 9,5,5,5,2, so equal priorities keep insertion order. A
     * new 7 passes 2, 5 and 5 and lands after 9.
     */
    public ListNode<T> insertSorted(T object, int priority)
    {
        ListNode<T> tNode = pool.obtain();
        tNode.value = object;
        tNode.priority = priority;

        ListNode<T> current = tail.prev;
        // -1 appends at the tail without searching
        if ( priority != -1 ) {
            // The head check ends the scan when every node has a lower priority, which puts the
            // new node first.
            while (current != head && current.priority < priority){
                current = current.prev;
            }
        }
        tNode.next = current.next;
        current.next.prev = tNode;
        current.next = tNode;
        tNode.prev = current;
        size++;
        return tNode;
    }
    /**
     * The node must currently be linked in this list; its links are nulled afterwards, so removing
     * it a second time throws.
     */
    public void removeNode ( ListNode <T> tNode ) {
        pool.free(tNode);

        //Remove tNode from linked list
        tNode.prev.next = tNode.next;
        tNode.next.prev = tNode.prev;

        tNode.value = null;
        tNode.next = null;
        tNode.prev = null;
        size--;
    }
    public void remove(T object)
    {
        ListNode<T> tNode = head.next;
        while(tNode != tail) {
            if(tNode.value == object) {
                pool.free(tNode);

                tNode.prev.next = tNode.next;
                tNode.next.prev = tNode.prev;
                tNode.value = null;
                --size;
                return;
            }
            tNode = tNode.next;
        }
    }
    public void removeQuietly(T object)
    {
        ListNode<T> tNode = head.next;
        while(tNode != tail) {
            if(tNode.value == object) {
                pool.free(tNode);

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
     * Only element nodes go back to the pool; the loop stops at the tail, so the sentinels stay in
     * place for reuse.
     */
    public void clear(){
        ListNode<T> tNode = head.next;
        while(tNode != tail)
        {
            pool.free(tNode);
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
        // pooled objects remain allocated, ready for re-use
    }

    // completely dispose and deallocate this list,
    // cannot be used further
    public void dispose(){
        // Unlike clear, nodes are not returned to the pool before it is disposed; each value is
        // printed, including the tail sentinel's null.
        ListNode<T> tNode = head.next;
        while(tNode != null)
        {
            System.out.println ("@ dispose()  tNode.value:" + tNode.value);
            tNode.prev.next = null;
            tNode.prev = null;
            tNode.value = null;
            tNode = tNode.next;
        }
        head = null;
        tail = null;
        pool.dispose ();
        pool = null;
    }

    public int size()
    {
        return size;
    }

    private void init ( int max ) {
        head = new ListNode<T>();
        tail = new ListNode<T>();

        head.prev = null;
        head.next = tail;
        tail.prev = head;
        tail.next = null;
        size = 0;

        // newObject builds an empty ListNode whenever the pool needs one; max is handed to the
        // ObjectPool constructor unchanged.
        pool = new ObjectPool( max )
        {

            @Override
            protected Object newObject () {
                return createNode ();
            }
            protected ListNode<T> createNode () {
                return new ListNode<T>();
            }
        };
    }
    public SortedList( int max){
        init ( max );
    }

    /**
     * Prints one 0-based numbered line per element.
     */
    public void traverse(){
        ListNode<T> tNode = head.next;
        int t = 0;
        while(tNode != tail)
        {
            System.out.println("test:"+t);
            t++;
            tNode = tNode.next;
        }
    }
    public void resetCursor () 	{
        cursor = head.next;
    }
    public T next() {
        if ( cursor == tail ) 	return null;
        last = cursor;
        cursor = cursor.next;
        return last.value;
    }
    public boolean hasNext() {
        return cursor != tail;
    }
}
