/*
 * Describes one arena battle as Gson reads or writes it: the two participant IDs, the result, seed
 * and end time, and full snapshots of the defending and attacking troops. The two nested troop
 * classes carry identical fields and JSON keys, so one JSON troop object maps into either. Because
 * they are separate types, a defense list will not accept an attack entry.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArenaData {

    /**
     * One defending troop: troop ID, level, reinforce and evolution values, five skill levels in
     * slots 0 to 4, four equipment item IDs in slots 0 to 3, and an aHIndex, the same key
     * ArenaHistoryDataDto uses.
     */
    public static class ArenaDefenseTroopData {
        @SerializedName("troopID")
        public int troopID;
        @SerializedName("troopLevel")
        public int troopLevel;
        @SerializedName("troopReinForce")
        public int troopReinForce;
        @SerializedName("troopEvolution")
        public int troopEvolution;
        @SerializedName("troopSkillLevel0")
        public int troopSkillLevel0;
        @SerializedName("troopSkillLevel1")
        public int troopSkillLevel1;
        @SerializedName("troopSkillLevel2")
        public int troopSkillLevel2;
        @SerializedName("troopSkillLevel3")
        public int troopSkillLevel3;
        @SerializedName("troopSkillLevel4")
        public int troopSkillLevel4;
        @SerializedName("troopEquipItem0")
        public int troopEquipItem0;
        @SerializedName("troopEquipItem1")
        public int troopEquipItem1;
        @SerializedName("troopEquipItem2")
        public int troopEquipItem2;
        @SerializedName("troopEquipItem3")
        public int troopEquipItem3;
        @SerializedName("aHIndex")
        public int aHIndex;

    }


    /**
     * Keeps the same fields and keys as ArenaDefenseTroopData, so a key changed in one class
     * leaves the two formats out of step unless the other is changed too.
     */
    public static class ArenaAttackTroopData {
        @SerializedName("troopID")
        public int troopID;
        @SerializedName("troopLevel")
        public int troopLevel;
        @SerializedName("troopReinForce")
        public int troopReinForce;
        @SerializedName("troopEvolution")
        public int troopEvolution;
        @SerializedName("troopSkillLevel0")
        public int troopSkillLevel0;
        @SerializedName("troopSkillLevel1")
        public int troopSkillLevel1;
        @SerializedName("troopSkillLevel2")
        public int troopSkillLevel2;
        @SerializedName("troopSkillLevel3")
        public int troopSkillLevel3;
        @SerializedName("troopSkillLevel4")
        public int troopSkillLevel4;
        @SerializedName("troopEquipItem0")
        public int troopEquipItem0;
        @SerializedName("troopEquipItem1")
        public int troopEquipItem1;
        @SerializedName("troopEquipItem2")
        public int troopEquipItem2;
        @SerializedName("troopEquipItem3")
        public int troopEquipItem3;
        @SerializedName("aHIndex")
        public int aHIndex;
    }

    /**
     * Participant IDs are Strings here, while ArenaHistoryDataDto holds attackerID and defenserID
     * as ints.
     */
    @SerializedName("attackerID")
    public String attackerID;
    @SerializedName("defenserID")
    public String defenserID;
    @SerializedName("battleResult")
    public int battleResult;
    @SerializedName("battleSeed")
    public int battleSeed;
    /**
     * Held as a long, unlike the int fields, so values above 2,147,483,647 read without overflow.
     */
    @SerializedName("battleEndTime")
    public long battleEndTime;
    /**
     * Both troop lists stay null when their keys are missing from the JSON.
     */
    @SerializedName("arenaDefenseTroop")
    public ArrayList<ArenaDefenseTroopData> arenaDefenseTroop;
    @SerializedName("arenaAttackTroop")
    public ArrayList<ArenaAttackTroopData> arenaAttackTroop;

}
