/*
 * Adds the defending and attacking troop lists to an arena history record; each entry is a
 * TroopDataDto subclass carrying its own history index.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArenaHistoryDetailDataDto extends ArenaHistoryDataDto {

    @SerializedName("arenaDefenseTroopDataList")
    public ArrayList<ArenaDefenseTroopDataDto> arenaDefenseTroopDataList;

    @SerializedName("arenaAttackTroopDataList")
    public ArrayList<ArenaAttackTroopDataDto> arenaAttackTroopDataList;
}
