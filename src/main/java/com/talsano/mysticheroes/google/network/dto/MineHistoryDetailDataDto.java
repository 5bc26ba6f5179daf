/*
 * Extends a mine history record with the attacking troops and with the defending troops, towers
 * and minions. Each list element carries its own mHDIndex. Any list absent from the JSON stays
 * null.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MineHistoryDetailDataDto extends MineHistoryDataDto {
    @SerializedName("mineAttackTroopDataList")
    public ArrayList<MineAttackTroopDataDto> mineAttackTroopDataList;
    @SerializedName("mineDefenseTroopDataList")
    public ArrayList<MineDefenseTroopDataDto> mineDefenseTroopDataList;
    @SerializedName("mineDefenseTowerDataList")
    public ArrayList<MineDefenseTowerDataDto> mineDefenseTowerDataList;
    @SerializedName("mineDefenseMinionDataList")
    public ArrayList<MineDefenseMinionDataDto> mineDefenseMinionDataList;
}
