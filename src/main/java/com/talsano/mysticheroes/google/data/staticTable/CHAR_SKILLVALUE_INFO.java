/*
 * Holds skill value rows keyed by skill code and level, and fills a format string with up to four
 * of a row's values.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class CHAR_SKILLVALUE_INFO
{
    public class CharSkillValue
    {
        public int skillcode;
        public int SkillLevel;
        public int Value1;
        public int Value2;
        public int Value3;
        public int Value4;
    }
    public List<CharSkillValue> rows = new ArrayList<CharSkillValue>();

    /**
     * Skips rows of other skill codes, then takes the first row that also has this level and
     * passes its first count values to String.format in order. Count 2 yields
     * String.format(format, Value1, Value2). Count 0 returns the format untouched. A count outside
     * 0 to 4, or no matching row, gives an empty string.
     */
    public String getDes(String format, int count, int skillcode, int skillLevel)
    {
        for (CharSkillValue info : rows)
        {
            if (info.skillcode != skillcode)
                continue;

            System.out.println("aa");
            if (info.SkillLevel == skillLevel)
            {
                if(count==0)
                    return format;
                else if (count == 1)
                    return String.format(format, info.Value1);
                else if (count == 2)
                    return String.format(format, info.Value1, info.Value2);
                else if (count == 3)
                    return String.format(format, info.Value1, info.Value2, info.Value3);
                else if (count == 4)
                    return String.format(format, info.Value1, info.Value2, info.Value3, info.Value4);

                break;
            }
        }
       return "";
    }
}
