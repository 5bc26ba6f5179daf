/*
 * Gives the item and gold cost of reaching a skill level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class SKILL_LEVELUP_COST {
    public class SkillLevelUpCost {
        public int SkillLevel;
        public int ConsumedItemType;
        public int ConsumedItemCount;
        public int ConsumedGold;
    }

    List<SkillLevelUpCost> rows = new ArrayList<SkillLevelUpCost>();

    /**
     * Returns the first row for that level, or null when no row has it.
     */
    public SkillLevelUpCost get(int skillLevel) {
        for (SkillLevelUpCost row : rows) {
            if (row.SkillLevel == skillLevel) {
                return row;
            }
        }
        return null;
    }
}
