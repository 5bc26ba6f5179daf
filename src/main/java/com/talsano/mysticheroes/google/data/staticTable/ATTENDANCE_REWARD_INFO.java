/*
 * Stores attendance reward rows and looks one up by AttendanceIndex with a linear scan of the
 * list.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class ATTENDANCE_REWARD_INFO
{
    public class AttendanceRewardInfo
    {
        public int AttendanceIndex;
        public int RewardType;
        public int RewardMoney;
        public int RewardItemType;
        public int RewardItemCode;
        public int RewardItemCount;
        public String AttendanceName;
    }

    public List<AttendanceRewardInfo> rows = new ArrayList<AttendanceRewardInfo>();

    /**
     * First match wins. Returns null when no row has this index or rows is empty.
     */
    public AttendanceRewardInfo get(int index)
    {
        for (AttendanceRewardInfo info : rows)
        {
            if (info.AttendanceIndex==index)
            {
                return info;
            }
        }
        return null;
    }
    /**
     * Returns the same list object as the public rows field, so edits through either one are seen
     * by get.
     */
    public  List<AttendanceRewardInfo> getRows()
    {
        return rows;
    }

}
