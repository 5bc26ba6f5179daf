/*
 * Models a post-battle result for one user as nested lists. Each BattleTypeData entry pairs a type
 * code with a list of main level and experience values, a list of per-troop level and experience,
 * and a list of rewards given as type, item ID and quantity. Gson fills the tree from the
 * annotated keys, and any list whose key is absent stays null.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AfterBattleData {

    public static class BattleTypeData {
        @SerializedName("type")
        public int type;
        @SerializedName("main")
        public ArrayList<MainData> main;
        @SerializedName("troop")
        public ArrayList<TroopData> troop;
        @SerializedName("reward")
        public ArrayList<RewardData> reward;
    }
    public static class MainData {
        @SerializedName("MainLevel")
        public int MainLevel;
        @SerializedName("MainExp")
        public int MainExp;
    }
    public static class TroopData {
        @SerializedName("TroopID")
        public int TroopID;
        @SerializedName("TroopLevel")
        public int TroopLevel;
        @SerializedName("TroopExp")
        public int TroopExp;
    }
    public static class RewardData {
        @SerializedName("type")
        public int type;
        @SerializedName("itemID")
        public int itemID;
        @SerializedName("qty")
        public int qty;
    }

    /**
     * Identifies the user the battleType entries belong to.
     */
    @SerializedName("userID")
    public String userID;
    @SerializedName("battleType")
    public ArrayList<BattleTypeData> battleType;

}
