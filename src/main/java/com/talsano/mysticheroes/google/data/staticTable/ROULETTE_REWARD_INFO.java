/*
 * Holds roulette reward rows, each with a rate, an item reward and money, and finds one by
 * RouletteIndex.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;

public class ROULETTE_REWARD_INFO {
    public class RouletteRewardInfo {
        public int RouletteIndex;
        public int RouletteRate;
        public int RewardItemCode;
        public int RewardItemType;
        public int RewardMoney;
        public int RewardItemCount;
    }

    ArrayList<RouletteRewardInfo> rows = new ArrayList<ROULETTE_REWARD_INFO.RouletteRewardInfo>();

    /**
     * Returns the first row with that index, or null when none matches.
     */
    public RouletteRewardInfo getRouletteRewardInfo(int index) {
        for (RouletteRewardInfo info : rows) {
            if (info.RouletteIndex == index) return info;
        }
        return null;
    }
}
