/*
 * getData changes the notice DTOs in place, filling endDateLong from each endDate string and
 * replacing every %& in the message with a newline. It returns null when no list was parsed, and
 * every message must be non-null.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.NotiDataDto;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResNotiData extends DtoResponse {
	@SerializedName("resultData")
	public ArrayList<NotiDataDto> resultData;

	public ArrayList<NotiDataDto> getData(){

		if ( resultData == null ) return null;

		for ( int i = 0 ; i < resultData.size() ; i++ ) {
			NotiDataDto dto = resultData.get(i);
			dto.endDateLong = TimeUtils2.parseDateTime(dto.endDate);
			dto.message = dto.message.replaceAll("%&", "\n");
		}

		return resultData;
	}
}
