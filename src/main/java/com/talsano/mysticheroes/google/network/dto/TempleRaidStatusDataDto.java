/*
 * Wraps one int read from the templeRaidStatus key.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class TempleRaidStatusDataDto {
    @SerializedName("templeRaidStatus")
    public int templeRaidStatus;
}
