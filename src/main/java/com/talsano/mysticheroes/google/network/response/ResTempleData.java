/*
 * Exposes the first temple record, with its open and close time strings parsed into long fields.
 * It also defines integer codes 0 to 3 for the waiting, buff, debuff and clear states.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TempleDataDto;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTempleData extends DtoResponse {

    public static final int TEMPLE_STATUS_WAITING = 0;
    public static final int TEMPLE_STATUS_BUFF = 1;
    public static final int TEMPLE_STATUS_DEBUFF = 2;
    public static final int TEMPLE_STATUS_CLEAR = 3;

    @SerializedName("templeData")
    public ArrayList<TempleDataDto> templeData;

    public TempleDataDto getData() {

        if ( templeData == null ) return null;

        // A missing list gives null above; an empty one throws here. The DTO is changed in place,
        // so the returned object is the parsed reply's own entry.
        TempleDataDto dto = templeData.get(0);

        // 날짜 변환
        dto.templeOpenTimeLong = TimeUtils2.parseDateTime(dto.templeOpenTime);
        dto.templeCloseTimeLong = TimeUtils2.parseDateTime(dto.templeCloseTime);

        return dto;
    }
}
