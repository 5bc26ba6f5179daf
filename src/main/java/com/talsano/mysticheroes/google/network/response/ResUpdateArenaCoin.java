/*
 * Reads the updated arena coin total from the first arenaDataList entry; getData throws if that
 * list is null or empty.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.network.dto.ArenaDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResUpdateArenaCoin extends DtoResponse {

	@SerializedName("arenaDataList")
	public ArrayList<ArenaDataDto> arenaDataList;

	public int getData() {
		return arenaDataList.get(0).arenaCoin;
	}
}
