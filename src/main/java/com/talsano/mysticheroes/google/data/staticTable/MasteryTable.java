/*
 * Holds mastery rows found by C1 or grouped by jobCode; each row turns its six status columns into
 * a value scaled by level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class MasteryTable {
    public class MasteryInfo {
        public int C1;
        public int jobCode;
        public int status1;
        public int status2;
        public int status3;
        public int status4;
        public int status5;
        public int status6;

        /**
         * Picks statusN for level N and multiplies it by the level, so status3 = 5 at level 3
         * gives 15; any level outside 1 to 6 gives 0.
         */
        public int getStatus(int level) {
            int ret = 0;
            if (level == 1) ret = status1;
            else if (level == 2) ret = status2;
            else if (level == 3) ret = status3;
            else if (level == 4) ret = status4;
            else if (level == 5) ret = status5;
            else if (level == 6) ret = status6;
            ret = ret * level;
            return ret;
        }
    }

    public List<MasteryInfo> rows = new ArrayList<>();

    /**
     * Returns the first row whose C1 equals the argument, or null when none does.
     */
    public MasteryInfo getMasteryInfo(int masteryCode) {
        for (MasteryInfo info : rows) {
            if (info.C1 == masteryCode) {
                return info;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call holding every row for the job in table order; it is empty,
     * never null, when none match.
     */
    public List<MasteryInfo> get(int jobCode) {
        List<MasteryInfo> return_MasteryInfo = new ArrayList<>();
        for (MasteryInfo info : rows) {
            if (info.jobCode == jobCode) return_MasteryInfo.add(info);
        }
        return return_MasteryInfo;
    }
}
