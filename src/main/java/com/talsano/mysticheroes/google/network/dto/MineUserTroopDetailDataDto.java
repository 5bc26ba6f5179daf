/*
 * Extends UserDataDto with a user's mine details: index, accumulated mining, enemy state, and the
 * troop, tower and minion lists. These lists use the base TroopDataDto, TowerDataDto and
 * MinionDataDto types, so unlike the mine defense classes their elements carry no mHDIndex.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MineUserTroopDetailDataDto extends UserDataDto {
    @SerializedName("UIndex")
    public int UIndex;
    @SerializedName("accumulateMining")
    public int accumulateMining;
    @SerializedName("dummy")
    public int dummy;
    @SerializedName("enemyState")
    public int enemyState;
    @SerializedName("mineTroopDetailDataList")
    public ArrayList<TroopDataDto> mineTroopDetailDataList;
    @SerializedName("mineTowerDetailDataList")
    public ArrayList<TowerDataDto> mineTowerDetailDataList;
    @SerializedName("mineMinionDetailDataList")
    public ArrayList<MinionDataDto> mineMinionDetailDataList;
}
