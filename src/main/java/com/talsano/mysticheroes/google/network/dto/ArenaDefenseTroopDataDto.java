/*
 * Adds one int index, read from the JSON key aHDIndex, to TroopDataDto's fields.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class ArenaDefenseTroopDataDto extends TroopDataDto {
    @SerializedName("aHDIndex")
    public int aHDIndex;
}
