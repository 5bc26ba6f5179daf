/*
 * Adds an mHDIndex, read from the same-named key, to the TowerDataDto fields.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineDefenseTowerDataDto extends TowerDataDto {
    @SerializedName("mHDIndex")
    public int mHDIndex;
}
