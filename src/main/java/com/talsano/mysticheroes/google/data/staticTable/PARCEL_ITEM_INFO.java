/*
 * Stores parcel rows with five goods slots and five item slots each, and turns a row into a list
 * of Reward objects. Lookup needs both ItemType and ItemCode to match. createRewards calls one
 * helper per slot, so each of the ten slots adds at most one reward.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.aw.goods.GoodsType;
import com.aw.reward.Reward;

import java.util.ArrayList;
import java.util.List;

public class PARCEL_ITEM_INFO {
    public class ParcelItemInfo {
        public int ItemType;
        public int ItemCode;
        public int ExtractedType1;
        public int ExtractedCode1;
        public int ExtractedGoodsType1;
        public int ExtractedGoodsCount1;
        public int ExtractionMode1;
        public int ExtractedCount1;
        public int ExtractedType2;
        public int ExtractedCode2;
        public int ExtractedGoodsType2;
        public int ExtractedGoodsCount2;
        public int ExtractionMode2;
        public int ExtractedCount2;
        public int ExtractedType3;
        public int ExtractedCode3;
        public int ExtractedGoodsType3;
        public int ExtractedGoodsCount3;
        public int ExtractionMode3;
        public int ExtractedCount3;
        public int ExtractedType4;
        public int ExtractedCode4;
        public int ExtractedGoodsType4;
        public int ExtractedGoodsCount4;
        public int ExtractionMode4;
        public int ExtractedCount4;
        public int ExtractedType5;
        public int ExtractedCode5;
        public int ExtractedGoodsType5;
        public int ExtractedGoodsCount5;
        public int ExtractionMode5;
        public int ExtractedCount5;

        /**
         * Adds a reward only when GoodsType.getType returns a type for the code; otherwise the
         * slot is skipped without error. The reward stores the type's index rather than the raw
         * code and is tagged rewardType 2.
         */
        private void addRewardGood(List<Reward> rewards, int goodType, int count) {
            GoodsType type = GoodsType.getType(goodType);
            if (type != null) {
                Reward reward = new Reward();
                reward.rewardType = 2;
                reward.type = type.getIndex();
                reward.count = count;
                rewards.add(reward);
            }
        }

        // An extraction mode of 0 means the slot is empty.
        private void addRewardItem(List<Reward> rewards, int rateCode, int type, int code, int count) {
            // The mode serves only as a presence check and is not copied into the reward; type,
            // code and count go into a reward tagged rewardType 3.
            if (rateCode != 0) {
                Reward reward = new Reward();
                reward.rewardType = 3;
                reward.type = type;
                reward.code = code;
                reward.count = count;
                rewards.add(reward);
            }
        }

        /**
         * Appends all goods slots 1 to 5 first, then item slots 1 to 5, so the order is fixed. For
         * example, if goods type 2 is not recognised and ExtractionMode3 is 0, the list holds
         * goods 1, 3, 4, 5 followed by items 1, 2, 4, 5. An empty list comes back when no slot
         * qualifies.
         */
        public List<Reward> createRewards() {
            List<Reward> rewards = new ArrayList<>();
            addRewardGood(rewards, ExtractedGoodsType1, ExtractedGoodsCount1);
            addRewardGood(rewards, ExtractedGoodsType2, ExtractedGoodsCount2);
            addRewardGood(rewards, ExtractedGoodsType3, ExtractedGoodsCount3);
            addRewardGood(rewards, ExtractedGoodsType4, ExtractedGoodsCount4);
            addRewardGood(rewards, ExtractedGoodsType5, ExtractedGoodsCount5);
            addRewardItem(rewards, ExtractionMode1, ExtractedType1, ExtractedCode1, ExtractedCount1);
            addRewardItem(rewards, ExtractionMode2, ExtractedType2, ExtractedCode2, ExtractedCount2);
            addRewardItem(rewards, ExtractionMode3, ExtractedType3, ExtractedCode3, ExtractedCount3);
            addRewardItem(rewards, ExtractionMode4, ExtractedType4, ExtractedCode4, ExtractedCount4);
            addRewardItem(rewards, ExtractionMode5, ExtractedType5, ExtractedCode5, ExtractedCount5);
            return rewards;
        }
    }

    public List<ParcelItemInfo> rows = new ArrayList<>();

    /**
     * Both ItemType and ItemCode must match; the first such row is returned, or null.
     */
    public ParcelItemInfo get(int ItemType, int ItemCode) {
        for (ParcelItemInfo info : rows) {
            if (info.ItemType == ItemType && info.ItemCode == ItemCode) {
                return info;
            }
        }
        return null;
    }
}
