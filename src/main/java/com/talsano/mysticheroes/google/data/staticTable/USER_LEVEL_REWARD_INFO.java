/*
 * Holds per-level reward rows that Gson fills into rows and looks them up by level.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;

public class USER_LEVEL_REWARD_INFO {


    public class UserLevelRewardInfo {
        public int Level;										//레벨
        public int ItemType;                                    //주어지는 아이템의 형태
        public int ItemCode;                                         //보상아이템번호
        public int RewardGold;
        public int RewardFood;
        public int RewardCrystal;
    }


    ArrayList<UserLevelRewardInfo> rows = new ArrayList<UserLevelRewardInfo>();

    /**
     * Returns the first row whose Level equals levelNum, or null when none matches, so callers
     * must null-check the result before reading rewards.
     */
    public UserLevelRewardInfo getUserLevelRewardInfo(int levelNum) {
        UserLevelRewardInfo returnData = null;

        for (UserLevelRewardInfo rewardInfo : rows) {

            if (rewardInfo.Level == levelNum) {
                returnData = rewardInfo;
                break;
            }
        }

        return returnData;
    }

    /**
     * Counts rows, which equals the highest level only if the levels have no gaps or duplicates.
     */
    public int getRewardSize() {
        return rows.size();
    }
}
