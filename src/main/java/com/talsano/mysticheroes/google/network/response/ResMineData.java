/*
 * getData copies six mine fields of the first mineDataList entry into a new MineDataDto. The list
 * must be non-null and non-empty, and any further entries are ignored. Because a new object comes
 * back, callers can change it without touching the parsed reply.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.MineDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMineData extends DtoResponse {
	
	@SerializedName("mineDataList")
	public ArrayList<MineDataDto> mineDataList;

	
	public MineDataDto getData(){
		MineDataDto mine = new MineDataDto();
				
		mine.userID					= mineDataList.get(0).userID;
		mine.mineState				= mineDataList.get(0).mineState;
		mine.miningPerHour		= mineDataList.get(0).miningPerHour;
		mine.accumulateMining	= mineDataList.get(0).accumulateMining;
		mine.miningTime			= mineDataList.get(0).miningTime;
		mine.clientMiningStartTime	= mineDataList.get(0).clientMiningStartTime;
		
		return mine;
	}
	
}
