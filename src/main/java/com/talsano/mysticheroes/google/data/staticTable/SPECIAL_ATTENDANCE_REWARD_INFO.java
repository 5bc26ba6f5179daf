/*
 * Holds special attendance reward rows, each an item type and code. get gives back only the first
 * row, so any later rows are read only through the public rows list.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class SPECIAL_ATTENDANCE_REWARD_INFO {
    public class SpecialAttendanceRewardInfo {
        public int RewardItemType;
        public int RewardItemCode;
    }

    public List<SPECIAL_ATTENDANCE_REWARD_INFO.SpecialAttendanceRewardInfo>
            rows = new ArrayList<SPECIAL_ATTENDANCE_REWARD_INFO.SpecialAttendanceRewardInfo>();

    // Returns the first row, or null when the table is empty.
    public SpecialAttendanceRewardInfo get() {
        for (SpecialAttendanceRewardInfo info : rows) {
            return info;
        }
        return null;
    }
}
