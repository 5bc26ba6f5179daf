/*
 * Holds grade promotion cost rows and finds the one for a given grade level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_GRADE_LEVELUP_COST
{
    public class CharGradeLevelupCost
    {
        public int CharGradeLevel;
        public int ConsumedGold;
        public int ConsumedCharCount;
        public int ConsumedItemType;
        public int ConsumedItemCount;
    }

    public List<CharGradeLevelupCost> rows = new ArrayList<CharGradeLevelupCost>();

    /**
     * Linear scan on CharGradeLevel. The first match is returned, and null when the grade has no
     * row, so callers must check for null before reading costs.
     */
    public CharGradeLevelupCost get(int gradeLevel)
    {
        for (CharGradeLevelupCost info : rows)
        {
            if (info.CharGradeLevel==gradeLevel)
            {
                return info;
            }
        }
        return null;
    }
}
