/*
 * Adds an mHDIndex, read from the same-named key, to the MinionDataDto fields.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineDefenseMinionDataDto extends MinionDataDto {
    @SerializedName("mHDIndex")
    public int mHDIndex;
}
