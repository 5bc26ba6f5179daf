/*
 * Keeps achievement reward rows in a list and finds one by its code and level pair through a
 * linear scan. The list starts empty, so every lookup returns null until rows are added.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class ACHIEVEMENT_REWARD_INFO
{
    public class AchievementRewardInfo
    {
        public int AchievementCode;
        public int AchievementLevel;
        public String AchievementEvent;
        public int AchievementType;
        public int AchievementDisplay;
        public int AchievementMaxValue;
        public int RewardType;
        public int RewardMoney;
        public int RewardItemType;
        public int RewardItemCode;
        public int RewardItemCount;
    }

    List<AchievementRewardInfo> rows = new ArrayList<AchievementRewardInfo>();

    /**
     * Returns the first row where both AchievementCode and AchievementLevel match. If several rows
     * share a pair, later ones are never returned. Null comes back when none match, including when
     * rows is empty.
     */
    public AchievementRewardInfo get(int code, int level)
    {
        for (AchievementRewardInfo info : rows)
        {
            if (info.AchievementCode==code && info.AchievementLevel==level)
            {
                return info;
            }
        }
        return null;
    }

    /**
     * Hands out the live list itself, so changes the caller makes alter what get searches.
     */
    public List<AchievementRewardInfo> getRows()
    {
        return rows;
    }
}
