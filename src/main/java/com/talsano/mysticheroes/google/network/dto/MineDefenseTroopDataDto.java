/*
 * Adds an mHDIndex, read from the same-named key, to the TroopDataDto fields.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineDefenseTroopDataDto extends TroopDataDto {
    @SerializedName("mHDIndex")
    public int mHDIndex;
}
