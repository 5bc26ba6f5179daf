/*
 * Maps a soul stone grade level to the gold it sells for.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class SOUL_STONE_SELL_PROFIT {
    public class SoulStoneSellProfit {
        public int GradeLevel;
        public int ObtainedGold;
    }

    public List<SoulStoneSellProfit> rows = new ArrayList<>();

    /**
     * Returns the first match's gold, or 0 for an unknown grade level, so a missing row reads the
     * same as a zero price.
     */
    public int getObtainedGold(int gradeLevel) {
        for (SoulStoneSellProfit row : rows) {
            if (row.GradeLevel == gradeLevel) {
                return row.ObtainedGold;
            }
        }
        return 0;
    }
}
