/*
 * SortedList of Object elements; max passes straight to SortedList's pool.
 */
package com.talsano.mysticheroes.google.util;

public class SortedObjectList extends SortedList<Object>
{
    public SortedObjectList ( int max ) {
        super(max);
    }
}
