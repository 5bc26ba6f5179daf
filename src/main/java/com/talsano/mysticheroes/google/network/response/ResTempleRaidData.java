/*
 * Holds the current temple raid record and a list of raid battle records. Both accessors fill
 * raidEndTimeLong from the raidEndTime string on the DTOs, changing them in place before returning
 * them.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.TempleRaidDataDto;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResTempleRaidData extends DtoResponse {
	@SerializedName("templeRaidData")
	public ArrayList<TempleRaidDataDto> templeRaidData;

	@SerializedName("templeRaidBattleDataList")
	public ArrayList<TempleRaidDataDto> templeRaidBattleDataList;
	
	public TempleRaidDataDto getTempleRaidData(){

		// Unlike the battle list accessor, this one has no null guard: templeRaidData must be
		// non-null with at least one entry.
		TempleRaidDataDto dto = templeRaidData.get(0);
		dto.raidEndTimeLong = TimeUtils2.parseDateTime(dto.raidEndTime);
		return dto;
	}
	
	public ArrayList<TempleRaidDataDto> getTempleRaidBattleData(){

		if ( templeRaidBattleDataList == null ) return null;

		for ( TempleRaidDataDto d : templeRaidBattleDataList ) {
			d.raidEndTimeLong = TimeUtils2.parseDateTime(d.raidEndTime);
		}

		
		return templeRaidBattleDataList;
	}
}
