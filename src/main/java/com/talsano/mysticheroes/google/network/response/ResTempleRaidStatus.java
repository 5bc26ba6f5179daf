/*
 * The constants name the codes 0, 1 and 2. getTempleRaidStatus returns the first entry's code, so
 * the list must be non-null and non-empty.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TempleRaidStatusDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTempleRaidStatus extends DtoResponse {

    public static final int TEMPLE_RAID_OK = 0;
    public static final int TEMPLE_RAID_BATTLEING = 1;
    public static final int TEMPLE_RAID_END = 2;
    @SerializedName("templeRaidStatus")
    public ArrayList<TempleRaidStatusDataDto> templeRaidStatus;

    public int getTempleRaidStatus() {
        return templeRaidStatus.get(0).templeRaidStatus;
    }
}
