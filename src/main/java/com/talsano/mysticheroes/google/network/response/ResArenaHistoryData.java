/*
 * Holds arena history entries mapped from the arenaHistoryDataList key; getData converts none of
 * them and always returns null, so callers must handle null.
 */
package com.talsano.mysticheroes.google.network.response;

import com.talsano.mysticheroes.google.party.ArenaHistoryEntry;
import com.talsano.mysticheroes.google.network.dto.ArenaHistoryDetailDataDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResArenaHistoryData extends DtoResponse {

	@SerializedName ("arenaHistoryDataList")
	public ArrayList<ArenaHistoryDetailDataDto> arenaHistoryDataList;

	public ArrayList<ArenaHistoryEntry> getData () {
		return null;
	}

}
