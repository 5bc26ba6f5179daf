/*
 * Orders Item objects with one of three rule sets chosen by sortMode, which callers switch with
 * setSortMode before sorting. Grade runs highest first in modes 0 and 1, with mode 0 breaking
 * grade ties by larger item count; mode 2 orders by UseValue from smallest to largest.
 */
package com.talsano.mysticheroes.google.comparator;

import com.aw.item.Item;

import java.util.Comparator;

public class ItemComparator implements Comparator
{
    private int sortMode = 0;   // 0 : 등급, 개수 순, 1 : 등급 순, 2 : UseValue 순

    public ItemComparator( )
    {
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareItems( ( Item ) o1, ( Item ) o2 );
    }

    public int compareItems( Item item1, Item item2 )
    {
        // Stays 1 whenever item1 should follow item2, such as a lower grade in modes 0 and 1 or a
        // larger UseValue in mode 2.
        int result = 1;

        if (sortMode == 0) {
            if (item1.getGrade() >= item2.getGrade()) {
                if (item1.getGrade() == item2.getGrade()) {
                    // Within one grade, more items go first: counts 10 and 3 give -1.
                    if (item1.getItemCount() >= item2.getItemCount()) {
                        if (item1.getItemCount() == item2.getItemCount()) {
                            result = 0;
                        } else {
                            result = -1;
                        }
                    }
                } else {
                    result = -1;
                }
            }
        } else if (sortMode == 1) {
            if (item1.getGrade() >= item2.getGrade()) {
                if (item1.getGrade() == item2.getGrade()) {
                    result = 0;
                } else {
                    result = -1;
                }
            }
        } else if (sortMode == 2) {
            // Unlike the other modes this one is ascending: UseValue 5 against 9 returns -1, so
            // the smaller value comes first.
            if (item1.UseValue <= item2.UseValue) {
                if (item1.UseValue == item2.UseValue) {
                    result = 0;
                } else {
                    result = -1;
                }
            }
        } else {
            // Any sortMode other than 0, 1 or 2 uses the same grade-only ordering as mode 1.
            if (item1.getGrade() >= item2.getGrade()) {
                if (item1.getGrade() == item2.getGrade()) {
                    result = 0;
                } else {
                    result = -1;
                }
            }
        }

        return result;
    }

    public int getSortMode( )
    {
        return sortMode;
    }

    public void setSortMode( int sortMode )
    {
        this.sortMode = sortMode;
    }
}
