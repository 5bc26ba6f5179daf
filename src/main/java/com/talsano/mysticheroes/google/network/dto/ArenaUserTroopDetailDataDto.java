/*
 * An arena user's profile: the fields from UserDataDto, plus a user index, ranking, arena point,
 * win and loss counts and that user's defense troops.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArenaUserTroopDetailDataDto extends UserDataDto {

    @SerializedName("UIndex")
    public int UIndex;
    /**
     * Has no annotation, so Gson keys it by the field name ranking.
     */
    public int ranking;
    @SerializedName("defenseTroopDetailDataList")
    public ArrayList<TroopDataDto> defenseTroopDetailDataList;
    @SerializedName("arenaPoint")
    public int arenaPoint;
    @SerializedName("winCount")
    public int winCount;
    @SerializedName("lossCount")
    public int lossCount;
    @SerializedName("Dummy")
    public int Dummy;

}
