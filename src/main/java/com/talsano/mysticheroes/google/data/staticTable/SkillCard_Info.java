/*
 * Stores skill card rows, each with a type and a float value, keyed by SkillCode.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class SkillCard_Info {
    public class SkillCardInfo {
        public int SkillCode;
        public int SkillCardType;
        public float SkillCardValue;
    }

    public List<SkillCardInfo> rows = new ArrayList<SkillCard_Info.SkillCardInfo>();

    /**
     * Returns the first row for that skill code, or null when none matches.
     */
    public SkillCardInfo get(int skillCode) {
        for (SkillCardInfo info : rows) {
            if (info.SkillCode == skillCode) {
                return info;
            }
        }
        return null;
    }

}
