/*
 * Adds an index to TroopDataDto; field mHDIndex is read from JSON key mHAIndex.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MineAttackTroopDataDto extends TroopDataDto {
    @SerializedName("mHAIndex")
    public int mHDIndex;
}
