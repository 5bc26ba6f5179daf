/*
 * Holds enchant cost rows keyed by grade level and enchant level together, each carrying a point
 * and item cost plus separate gold amounts for troops, towers, tanks and minions.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_ENCHANT_LEVELUP_COST
{
    public class CharEnchantLevelupCost
    {
        public int GradeLevel;
        public int EnchantLevel;
        public int ConsumedPoint;
        public int ConsumedItemType;
        public int ConsumedItemCount;
        public int ConsumedGoldForTroop;
        public int ConsumedGoldForTower;
        public int ConsumedGoldForTank;
        public int ConsumedGoldForMinion;
    }

    public List<CharEnchantLevelupCost> rows = new ArrayList<CharEnchantLevelupCost>();

    /**
     * Both parameters must match the same row: grade 3 with enchant 2 finds only a row holding
     * exactly that pair. Returns the first such row, or null when the pair is absent.
     */
    public CharEnchantLevelupCost get(int GradeLevel, int EnchantLevel)
    {
        for (CharEnchantLevelupCost info : rows)
        {
            if (info.GradeLevel==GradeLevel && info.EnchantLevel == EnchantLevel)
            {
                return info;
            }
        }
        return null;
    }
}
