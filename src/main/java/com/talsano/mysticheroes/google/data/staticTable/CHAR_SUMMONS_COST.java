/*
 * Holds summon costs per grade level, each row with a soul stone count and separate gold costs for
 * troops, towers, tanks and minions.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_SUMMONS_COST
{
    public class CharSummonsCost
    {
        public int GradeLevel;
        public int ConsumedSoulStoneCount;
        public  int ConsumedGoldForTroop;
        public  int ConsumedGoldForTower;
        public  int ConsumedGoldForTank;
        public  int ConsumedGoldForMinion;
    }

    public List<CharSummonsCost> rows = new ArrayList<CharSummonsCost>();

    /**
     * Returns the first row with this GradeLevel, or null when none matches, so callers check
     * before reading costs.
     */
    public CharSummonsCost get(int gradeLevel)
    {
        for (CharSummonsCost info : rows)
        {
            if (info.GradeLevel == gradeLevel)
            {
                return info;
            }
        }
        return null;
    }

}
