/*
 * Holds item set rows, each pairing a SetCode with two added-set entries and their values, and
 * finds a row by a linear scan of rows.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class ITEM_SET {
    public class ItemSet {
        public int SetCode;
        public int AddedSet1;
        public int AddedSetValue1;
        public int AddedSet2;
        public int AddedSetValue2;
    }

    List<ItemSet> rows = new ArrayList<ITEM_SET.ItemSet>();

    public List<ItemSet> getRows() {
        return this.rows;
    }

    /**
     * Returns the first row whose SetCode matches, so any later row with the same code is never
     * reached; null when none matches or rows is empty.
     */
    public ItemSet getItemSet(int setCode) {
        for (ItemSet set : rows) {
            if (set.SetCode == setCode) {
                return set;
            }
        }
        return null;
    }
}
