/*
 * Stats of one minion: id, level, experience, power, reinforcement, evolution, and four equipment
 * slots, each with an item and its experience. TowerDataDto has the same layout with tower
 * prefixes, and MineDefenseMinionDataDto extends this class.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MinionDataDto {
    @SerializedName("minionID")
    public int minionID;
    @SerializedName("minionLevel")
    public int minionLevel;
    @SerializedName("minionExp")
    public int minionExp;
    @SerializedName("minionPower")
    public int minionPower;
    @SerializedName("minionReinForce")
    public int minionReinForce;
    @SerializedName("minionEvolution")
    public int minionEvolution;
    /**
     * Slots run from 0 to 3: slot n pairs minionEquipItemn with minionEquipItemExpn. No count of
     * used slots is stored, so an unset slot shows only as 0 values.
     */
    @SerializedName("minionEquipItem0")
    public int minionEquipItem0;
    @SerializedName("minionEquipItem1")
    public int minionEquipItem1;
    @SerializedName("minionEquipItem2")
    public int minionEquipItem2;
    @SerializedName("minionEquipItem3")
    public int minionEquipItem3;
    @SerializedName("minionEquipItemExp0")
    public int minionEquipItemExp0;
    @SerializedName("minionEquipItemExp1")
    public int minionEquipItemExp1;
    @SerializedName("minionEquipItemExp2")
    public int minionEquipItemExp2;
    @SerializedName("minionEquipItemExp3")
    public int minionEquipItemExp3;
}
