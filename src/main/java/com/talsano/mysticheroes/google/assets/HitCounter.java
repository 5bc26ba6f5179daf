/*
 * Tallies how often each font size is requested, keeping separate lists for plain, bordered and
 * shadowed fonts. Each list holds one Counter per distinct size, which AssetLoadManager fills
 * through the record methods.
 */
package com.talsano.mysticheroes.google.assets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HitCounter {

    /**
     * One size and the number of times it was recorded.
     */
    class Counter {
        int size = 0;
        int count = 0;
    }

    /**
     * Orders Counters by ascending size, so 12 comes before 24; equal sizes compare as 0.
     */
    class CounterComparator implements Comparator {

        @Override
        public int compare(Object counter1, Object counter2) {
            return compareSizes( (Counter)counter1, (Counter)counter2 );
        }

        public int compareSizes( Counter counter1, Counter counter2 ) {
            if ( counter1.size > counter2.size ) {
                return 1;
            } else if ( counter1.size < counter2.size ) {
                return -1;
            }
            return 0;
        }
    }

    List<Counter> plainCounts = new ArrayList<Counter>();
    List<Counter> borderCounts = new ArrayList<Counter>();
    List<Counter> shadowCounts = new ArrayList<Counter>();

    /**
     * Scans the list for the size, incrementing the first match or appending a new Counter that
     * starts at 1; recording 24 twice leaves one entry with count 2.
     */
    void increment(List<Counter> counts, int size) {
        boolean matchFound = false;
        for (Counter addressCount : counts) {
            if (addressCount.size == size) {
                addressCount.count++;
                matchFound = true;
                break;
            }
        }

        if (!matchFound) {
            Counter newCounter = new Counter();
            newCounter.size = size;
            newCounter.count = 1;
            counts.add(newCounter);
        }
    }

    public void recordPlain(int size) {
        increment(plainCounts, size);
    }

    public void recordBorder(int size) {
        increment(borderCounts, size);
    }

    public void recordShadow(int size) {
        increment(shadowCounts, size);
    }

    public void reset() {
    }
}
