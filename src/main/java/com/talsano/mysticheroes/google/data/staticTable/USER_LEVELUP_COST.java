/*
 * Holds the user level-up rows that Gson fills into rows and answers experience lookups by level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class USER_LEVELUP_COST {
    public List<UserLevelupCost> rows = new ArrayList<UserLevelupCost>();

    public class UserLevelupCost {
        public int Level;
        public int NeedExp;
        public int ConsumedGold;

    }

    /**
     * Linear scan where the first row with a matching Level wins; no match returns -1.
     */
    public int getNeedExp(int level) {
        for (UserLevelupCost data : rows) {
            if (data.Level == level)
                return data.NeedExp;
        }
        return -1;
    }

}
