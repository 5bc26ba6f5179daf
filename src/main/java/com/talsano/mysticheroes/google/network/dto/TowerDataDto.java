/*
 * Stats of one tower, with the same layout as MinionDataDto: id, level, experience, power,
 * reinforcement, evolution and four equipment slots. MineDefenseTowerDataDto extends it, and
 * MineUserTroopDetailDataDto lists it directly.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TowerDataDto {
    @SerializedName("towerID")
    public int towerID;
    @SerializedName("towerLevel")
    public int towerLevel;
    @SerializedName("towerExp")
    public int towerExp;
    @SerializedName("towerPower")
    public int towerPower;
    @SerializedName("towerReinForce")
    public int towerReinForce;
    @SerializedName("towerEvolution")
    public int towerEvolution;
    /**
     * Slot n pairs towerEquipItemn with towerEquipItemExpn for n from 0 to 3. No count of used
     * slots is stored, so an empty slot shows only as 0 values.
     */
    @SerializedName("towerEquipItem0")
    public int towerEquipItem0;
    @SerializedName("towerEquipItem1")
    public int towerEquipItem1;
    @SerializedName("towerEquipItem2")
    public int towerEquipItem2;
    @SerializedName("towerEquipItem3")
    public int towerEquipItem3;
    @SerializedName("towerEquipItemExp0")
    public int towerEquipItemExp0;
    @SerializedName("towerEquipItemExp1")
    public int towerEquipItemExp1;
    @SerializedName("towerEquipItemExp2")
    public int towerEquipItemExp2;
    @SerializedName("towerEquipItemExp3")
    public int towerEquipItemExp3;
}
