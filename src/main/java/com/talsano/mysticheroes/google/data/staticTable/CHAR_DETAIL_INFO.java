/*
 * Holds per-grade character limits and reads the maximum level for a grade from them.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_DETAIL_INFO
{
    public class CharDetailInfo
    {
        public int CharGradeLevel;

        public int MaxLevel;

        public int IsGradeLevelUp;

        public int MaxEnchantLevel;

        public int MaxSkillLevel;
    }

    public List<CharDetailInfo> rows = new ArrayList<CharDetailInfo>();

    /**
     * Returns MaxLevel from the first row whose CharGradeLevel matches. An unknown grade, or an
     * empty table, yields 5 instead of an error or a sentinel.
     */
    public int getMaxLevel(int gradeLevel)
    {
        for (CharDetailInfo info : rows)
        {
            if(info.CharGradeLevel == gradeLevel)
                return info.MaxLevel;
        }
        return 5;
    }
}
