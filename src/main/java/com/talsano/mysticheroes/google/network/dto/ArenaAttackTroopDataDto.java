/*
 * Adds one int index, read from the JSON key AHAIndex, to TroopDataDto's fields.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ArenaAttackTroopDataDto extends TroopDataDto {
    @SerializedName("AHAIndex")
    public int aHDIndex;
}
